/*
 * Connects TurnCallSetActivity to its layout. The constructor finds the two rows, the number field
 * and the save button in source, stores them in the activity's fields and gives each one a click
 * listener. It also keeps each view in its own field so unbind can remove those listeners after
 * the activity's fields are cleared. unbind works only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class TurnCallSetActivity_ViewBinding implements Unbinder {
	private TurnCallSetActivity target;

	private View rlSetting0View;
	private View etNumberView;
	private View rlSetting1View;
	private View btnSaveView;

	@UiThread
	public TurnCallSetActivity_ViewBinding(TurnCallSetActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with an error naming this description if the id is absent from
		// source, and castView checks the view's type.
		view = Utils.findRequiredView(source, R.id.rl_setting0, "field 'rlSetting0' and method 'onViewClicked'");
		target.rlSetting0 = Utils.castView(view, R.id.rl_setting0, "field 'rlSetting0'", RelativeLayout.class);
		rlSetting0View = view;
		// The listeners given to rl_setting0 and et_number call onViewClicked.
		view.setOnClickListener(new TurnCallSetPrimaryClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.et_number, "field 'etNumber' and method 'onViewClicked'");
		target.etNumber = Utils.castView(view, R.id.et_number, "field 'etNumber'", EditText.class);
		etNumberView = view;
		view.setOnClickListener(new TurnCallSetSecondaryClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.rl_setting1, "field 'rlSetting1' and method 'onViewClicked'");
		target.rlSetting1 = Utils.castView(view, R.id.rl_setting1, "field 'rlSetting1'", RelativeLayout.class);
		rlSetting1View = view;
		view.setOnClickListener(new TurnCallSetDebouncedClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
		target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
		btnSaveView = view;
		view.setOnClickListener(new TurnCallSetClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		TurnCallSetActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind call fail at the check above.
		this.target = null;

		target.rlSetting0 = null;
		target.etNumber = null;
		target.rlSetting1 = null;
		target.btnSave = null;

		// The views saved in the constructor are used here because the target's fields were just
		// set to null.
		rlSetting0View.setOnClickListener(null);
		rlSetting0View = null;
		etNumberView.setOnClickListener(null);
		etNumberView = null;
		rlSetting1View.setOnClickListener(null);
		rlSetting1View = null;
		btnSaveView.setOnClickListener(null);
		btnSaveView = null;
	}
}
