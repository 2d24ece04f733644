/*
 * Binds views in a call screen's layout to fields of a CallActivity2 and routes their taps to the
 * activity. The constructor looks up each view by resource id under the given root and assigns it
 * to the matching target field. For the views that take taps, it also keeps its own reference and
 * attaches a listener that forwards the tapped view to target.onViewClicked, so the activity tells
 * taps apart by the view it receives. unbind reverses this: it nulls every assigned target field,
 * then detaches the listeners through the kept references and drops them. The constructor must
 * finish before unbind, and unbind may run only once per binding object.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

/**
 * One instance serves one activity instance and one view tree. The binding is the only object that
 * knows which views carry its listeners, so whoever creates it must keep it in order to call
 * unbind.
 */
public class CallActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null here is how unbind detects that the bindings
     * were already cleared.
     */
    private CallActivity2 target;
    /**
     * Each field from here down holds the same instance that was assigned to a target field and
     * given a listener. unbind nulls the target fields before it detaches listeners, so it needs
     * these separate references to reach the views at that point.
     */
    private View viewViewBlack;
    private View viewRlCall;
    private View viewMenuDial;
    private View viewMenuMute;
    private View viewMenuLouder;
    private View viewMenuContacts;
    private View viewIvCallDOne;
    private View viewIvCallDTwo;
    private View viewIvCallDThree;
    private View viewIvCallDFour;
    private View viewIvCallDFive;
    private View viewIvCallDSix;
    private View viewIvCallDSeven;
    private View viewIvCallDEight;
    private View viewIvCallDNine;
    private View viewIvCallDStar;
    private View viewIvCallDZero;
    private View viewIvCallDPound;
    private View viewRlCallinEndcall;
    private View viewRlCallinAnswer;
    private View viewIvBack2call;
    private View viewIvCallAnswer;
    private View viewIvCallEnd;
    private View viewRlCallinRefuse;
    private View viewRlCallinLiuyan;
    private View viewRlCallinMetting;
    private View viewTvHidepad;
    private View viewMenuZhuanjie;
    private View viewMenuAdd;
    private View viewMenuReply;
    private View viewMenuVoicetotext;
    private View viewRlCallinTurn;
    private View viewRlCallinSaorao;
    /**
     * Must run on the main thread, because it touches views and sets listeners. Every lookup is
     * required. A missing id or a view of the wrong class throws IllegalStateException whose
     * message includes the quoted description string. A throw partway through leaves the fields
     * and listeners set before it in place, and no binding object is returned to unbind them.
     */
    @UiThread
    public CallActivity2_ViewBinding(CallActivity2 target, View source) {
        // Stored first so unbind can later find the activity. The listeners below do not read this
        // field; they capture the constructor parameter instead.
        this.target = target;
        // Views without a click handler use the one-step lookup-and-cast form. The quoted string
        // is used only in the error message if the lookup or the cast fails.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // viewTouch is declared as a plain View, so its lookup needs no cast and fails only when
        // the id is absent.
        target.viewTouch = Utils.findRequiredView(source, R.id.view_call_touch, "field 'viewTouch'");
        // Reused for each view that gets both a field and a listener, so the field, the kept
        // reference and the listener all refer to the same instance.
        View view;
        // Two-step form: find without a type, then cast. The description names both the field and
        // onViewClicked, so a failure message points at either binding.
        view = Utils.findRequiredView(source, R.id.rl_call_blackview, "field 'viewBlack' and method 'onViewClicked'");
        // Throws if the view found under rl_call_blackview is not a RelativeLayout. The listener
        // below is attached only after this cast succeeds.
        target.viewBlack = Utils.castView(view, R.id.rl_call_blackview, "field 'viewBlack'", RelativeLayout.class);
        // Kept so unbind can detach this listener after target.viewBlack has been nulled.
        viewViewBlack = view;
        // DebouncingOnClickListener instances share one enabled flag that is re-armed by a post to
        // the view's handler. A tap on any bound view therefore drops taps on every other bound
        // view until the main loop has run that post. Two keypad digits tapped within the same
        // frame deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view, not an id. Every listener in this constructor calls
                // the same method, so onViewClicked has to branch on v's id or identity.
                target.onViewClicked(v);
            }
        });
        // Same pattern as viewBlack: find, cast to RelativeLayout, keep, then attach a forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
        target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
        viewRlCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field only. rlFour gets no listener here, so any tap handling for it has to be set up
        // elsewhere.
        target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", LinearLayout.class);
        // menu_dial, menu_mute, menu_louder and menu_contacts are cast to LinearLayout and each
        // gets a forwarding listener.
        view = Utils.findRequiredView(source, R.id.menu_dial, "field 'menuDial' and method 'onViewClicked'");
        target.menuDial = Utils.castView(view, R.id.menu_dial, "field 'menuDial'", LinearLayout.class);
        viewMenuDial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imgMute is bound as a plain ImageView field with no listener. The tap target for mute is
        // the menuMute container bound next.
        target.imgMute = Utils.findRequiredViewAsType(source, R.id.img_mute, "field 'imgMute'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.menu_mute, "field 'menuMute' and method 'onViewClicked'");
        target.menuMute = Utils.castView(view, R.id.menu_mute, "field 'menuMute'", LinearLayout.class);
        viewMenuMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // As with mute, the image gets only a field, while the listener goes on the menuLouder
        // layout that follows.
        target.imgLouder = Utils.findRequiredViewAsType(source, R.id.img_louder, "field 'imgLouder'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.menu_louder, "field 'menuLouder' and method 'onViewClicked'");
        target.menuLouder = Utils.castView(view, R.id.menu_louder, "field 'menuLouder'", LinearLayout.class);
        viewMenuLouder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_contacts, "field 'menuContacts' and method 'onViewClicked'");
        target.menuContacts = Utils.castView(view, R.id.menu_contacts, "field 'menuContacts'", LinearLayout.class);
        viewMenuContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvMute and rlPad are bound as fields only, between the menu items and the keypad keys.
        target.tvMute = Utils.findRequiredViewAsType(source, R.id.tv_mute, "field 'tvMute'", TextView.class);
        target.rlPad = Utils.findRequiredViewAsType(source, R.id.rl_pad, "field 'rlPad'", RelativeLayout.class);
        // Keypad keys follow in order: one through nine, then star, zero and pound. That makes
        // twelve RelativeLayouts, each bound with a listener to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_call_d_one, "field 'ivCallDOne' and method 'onViewClicked'");
        target.ivCallDOne = Utils.castView(view, R.id.iv_call_d_one, "field 'ivCallDOne'", RelativeLayout.class);
        viewIvCallDOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_two, "field 'ivCallDTwo' and method 'onViewClicked'");
        target.ivCallDTwo = Utils.castView(view, R.id.iv_call_d_two, "field 'ivCallDTwo'", RelativeLayout.class);
        viewIvCallDTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_three, "field 'ivCallDThree' and method 'onViewClicked'");
        target.ivCallDThree = Utils.castView(view, R.id.iv_call_d_three, "field 'ivCallDThree'", RelativeLayout.class);
        viewIvCallDThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_four, "field 'ivCallDFour' and method 'onViewClicked'");
        target.ivCallDFour = Utils.castView(view, R.id.iv_call_d_four, "field 'ivCallDFour'", RelativeLayout.class);
        viewIvCallDFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_five, "field 'ivCallDFive' and method 'onViewClicked'");
        target.ivCallDFive = Utils.castView(view, R.id.iv_call_d_five, "field 'ivCallDFive'", RelativeLayout.class);
        viewIvCallDFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_six, "field 'ivCallDSix' and method 'onViewClicked'");
        target.ivCallDSix = Utils.castView(view, R.id.iv_call_d_six, "field 'ivCallDSix'", RelativeLayout.class);
        viewIvCallDSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_seven, "field 'ivCallDSeven' and method 'onViewClicked'");
        target.ivCallDSeven = Utils.castView(view, R.id.iv_call_d_seven, "field 'ivCallDSeven'", RelativeLayout.class);
        viewIvCallDSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_eight, "field 'ivCallDEight' and method 'onViewClicked'");
        target.ivCallDEight = Utils.castView(view, R.id.iv_call_d_eight, "field 'ivCallDEight'", RelativeLayout.class);
        viewIvCallDEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_nine, "field 'ivCallDNine' and method 'onViewClicked'");
        target.ivCallDNine = Utils.castView(view, R.id.iv_call_d_nine, "field 'ivCallDNine'", RelativeLayout.class);
        viewIvCallDNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Star, zero and pound use the same binding as the digit keys. onViewClicked receives the
        // key's RelativeLayout and has to map its id to the character itself.
        view = Utils.findRequiredView(source, R.id.iv_call_d_star, "field 'ivCallDStar' and method 'onViewClicked'");
        target.ivCallDStar = Utils.castView(view, R.id.iv_call_d_star, "field 'ivCallDStar'", RelativeLayout.class);
        viewIvCallDStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_zero, "field 'ivCallDZero' and method 'onViewClicked'");
        target.ivCallDZero = Utils.castView(view, R.id.iv_call_d_zero, "field 'ivCallDZero'", RelativeLayout.class);
        viewIvCallDZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call_d_pound, "field 'ivCallDPound' and method 'onViewClicked'");
        target.ivCallDPound = Utils.castView(view, R.id.iv_call_d_pound, "field 'ivCallDPound'", RelativeLayout.class);
        viewIvCallDPound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These keyboard and page containers are bound without listeners. They can be shown,
        // hidden or edited through their fields but deliver no taps here.
        target.rlCallKeyboard = Utils.findRequiredViewAsType(source, R.id.rl_call_keyboard, "field 'rlCallKeyboard'", RelativeLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.rlCallPad = Utils.findRequiredViewAsType(source, R.id.rl_call_pad, "field 'rlCallPad'", RelativeLayout.class);
        target.rlCallinpage = Utils.findRequiredViewAsType(source, R.id.rl_callinpage, "field 'rlCallinpage'", RelativeLayout.class);
        // Controls on the incoming-call page start here. End-call and answer are RelativeLayouts
        // with forwarding listeners.
        view = Utils.findRequiredView(source, R.id.rl_callin_endcall, "field 'rlCallinEndcall' and method 'onViewClicked'");
        target.rlCallinEndcall = Utils.castView(view, R.id.rl_callin_endcall, "field 'rlCallinEndcall'", RelativeLayout.class);
        viewRlCallinEndcall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_callin_answer, "field 'rlCallinAnswer' and method 'onViewClicked'");
        target.rlCallinAnswer = Utils.castView(view, R.id.rl_callin_answer, "field 'rlCallinAnswer'", RelativeLayout.class);
        viewRlCallinAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvArea, tvDTMF and rlBottom are fields only.
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvDTMF = Utils.findRequiredViewAsType(source, R.id.tv_dtmf, "field 'tvDTMF'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // Cast to ImageView instead of a layout. A layout change that wraps this id in a container
        // would make the cast throw.
        view = Utils.findRequiredView(source, R.id.iv_back2call, "field 'ivBack2call' and method 'onViewClicked'");
        target.ivBack2call = Utils.castView(view, R.id.iv_back2call, "field 'ivBack2call'", ImageView.class);
        viewIvBack2call = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlVoicetext, tv1, tv2, tv3 and tvCallMode are bound as fields without listeners.
        target.rlVoicetext = Utils.findRequiredViewAsType(source, R.id.rl_voicetext, "field 'rlVoicetext'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tvCallMode = Utils.findRequiredViewAsType(source, R.id.tv_call_mode, "field 'tvCallMode'", TextView.class);
        // A second answer control besides rlCallinAnswer. Both forward to onViewClicked, so the
        // two answer paths differ only by the id of the view passed in.
        view = Utils.findRequiredView(source, R.id.iv_call_answer, "field 'ivCallAnswer' and method 'onViewClicked'");
        target.ivCallAnswer = Utils.castView(view, R.id.iv_call_answer, "field 'ivCallAnswer'", ImageView.class);
        viewIvCallAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imgVoicetotext and the three keyboard row layouts are fields only. The row layouts are
        // separate from the twelve key views bound above.
        target.imgVoicetotext = Utils.findRequiredViewAsType(source, R.id.img_voicetotext, "field 'imgVoicetotext'", ImageView.class);
        target.rlKeyboardOneLine = Utils.findRequiredViewAsType(source, R.id.rl_keyboard_one_line, "field 'rlKeyboardOneLine'", RelativeLayout.class);
        target.rlKeyboardTwoLine = Utils.findRequiredViewAsType(source, R.id.rl_keyboard_two_line, "field 'rlKeyboardTwoLine'", RelativeLayout.class);
        target.rlKeyboardThreeLine = Utils.findRequiredViewAsType(source, R.id.rl_keyboard_three_line, "field 'rlKeyboardThreeLine'", RelativeLayout.class);
        // ivCallEnd is an ImageView tap target and is distinct from rlCallinEndcall, which was
        // bound earlier.
        view = Utils.findRequiredView(source, R.id.iv_call_end, "field 'ivCallEnd' and method 'onViewClicked'");
        target.ivCallEnd = Utils.castView(view, R.id.iv_call_end, "field 'ivCallEnd'", ImageView.class);
        viewIvCallEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Refuse, liuyan and metting on the incoming-call page are RelativeLayouts that each
        // forward taps to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_callin_refuse, "field 'rlCallinRefuse' and method 'onViewClicked'");
        target.rlCallinRefuse = Utils.castView(view, R.id.rl_callin_refuse, "field 'rlCallinRefuse'", RelativeLayout.class);
        viewRlCallinRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_callin_liuyan, "field 'rlCallinLiuyan' and method 'onViewClicked'");
        target.rlCallinLiuyan = Utils.castView(view, R.id.rl_callin_liuyan, "field 'rlCallinLiuyan'", RelativeLayout.class);
        viewRlCallinLiuyan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_callin_metting, "field 'rlCallinMetting' and method 'onViewClicked'");
        target.rlCallinMetting = Utils.castView(view, R.id.rl_callin_metting, "field 'rlCallinMetting'", RelativeLayout.class);
        viewRlCallinMetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llText is a field only.
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        // A TextView used as a tap target. Its listener is attached after the cast to TextView
        // succeeds.
        view = Utils.findRequiredView(source, R.id.tv_hidepad, "field 'tvHidepad' and method 'onViewClicked'");
        target.tvHidepad = Utils.castView(view, R.id.tv_hidepad, "field 'tvHidepad'", TextView.class);
        viewTvHidepad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // menuZhuanjie, menuAdd and menuReply are LinearLayouts with forwarding listeners, like
        // the earlier menu items.
        view = Utils.findRequiredView(source, R.id.menu_zhuanjie, "field 'menuZhuanjie' and method 'onViewClicked'");
        target.menuZhuanjie = Utils.castView(view, R.id.menu_zhuanjie, "field 'menuZhuanjie'", LinearLayout.class);
        viewMenuZhuanjie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_add, "field 'menuAdd' and method 'onViewClicked'");
        target.menuAdd = Utils.castView(view, R.id.menu_add, "field 'menuAdd'", LinearLayout.class);
        viewMenuAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_reply, "field 'menuReply' and method 'onViewClicked'");
        target.menuReply = Utils.castView(view, R.id.menu_reply, "field 'menuReply'", LinearLayout.class);
        viewMenuReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llGeren, tvName2, tvNumber2, tvArea2 and rlInfo2 are a second set of fields without
        // listeners.
        target.llGeren = Utils.findRequiredViewAsType(source, R.id.ll_geren, "field 'llGeren'", LinearLayout.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
        target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tvArea2'", TextView.class);
        target.rlInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_info2, "field 'rlInfo2'", RelativeLayout.class);
        // menuVoicetotext gets a listener. imgVoicetotext, bound earlier, has only a field.
        view = Utils.findRequiredView(source, R.id.menu_voicetotext, "field 'menuVoicetotext' and method 'onViewClicked'");
        target.menuVoicetotext = Utils.castView(view, R.id.menu_voicetotext, "field 'menuVoicetotext'", LinearLayout.class);
        viewMenuVoicetotext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the RecyclerView instance is bound here. No adapter or layout manager is set, so
        // the activity must supply them before it shows items.
        target.recyVoce2text = Utils.findRequiredViewAsType(source, R.id.recy_voce2text, "field 'recyVoce2text'", RecyclerView.class);
        // rlCallinTurn forwards taps. tvCallModeTip, tvMuteTip and tvTurn after it are fields
        // only.
        view = Utils.findRequiredView(source, R.id.rl_callin_turn, "field 'rlCallinTurn' and method 'onViewClicked'");
        target.rlCallinTurn = Utils.castView(view, R.id.rl_callin_turn, "field 'rlCallinTurn'", RelativeLayout.class);
        viewRlCallinTurn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCallModeTip = Utils.findRequiredViewAsType(source, R.id.tv_call_mode_tip, "field 'tvCallModeTip'", TextView.class);
        target.tvMuteTip = Utils.findRequiredViewAsType(source, R.id.tv_mute_tip, "field 'tvMuteTip'", TextView.class);
        target.tvTurn = Utils.findRequiredViewAsType(source, R.id.tv_turn, "field 'tvTurn'", TextView.class);
        // rlCallinSaorao is the last view to get a listener. Unbind detaches it last as well.
        view = Utils.findRequiredView(source, R.id.rl_callin_saorao, "field 'rlCallinSaorao' and method 'onViewClicked'");
        target.rlCallinSaorao = Utils.castView(view, R.id.rl_callin_saorao, "field 'rlCallinSaorao'", RelativeLayout.class);
        viewRlCallinSaorao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final lookup runs after every listener is attached. If tv_marked_name is missing,
        // the constructor throws with all listeners already set on their views.
        target.tvMarkedName = Utils.findRequiredViewAsType(source, R.id.tv_marked_name, "field 'tvMarkedName'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call through to this one, or the fields and listeners
     * here stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the method clear this.target early and still null the activity's
        // fields through the local.
        CallActivity2 target = this.target;
        // A second call on the same binding reaches this throw, because the line below leaves
        // target null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so a repeat call fails at the guard instead of
        // running the nulling a second time.
        this.target = null;
        // Nulls each target field the constructor assigned. Activity code that reads any of these
        // fields after unbind gets null.
        target.ivPhoto = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvTime = null;
        target.viewTouch = null;
        target.viewBlack = null;
        target.rlCall = null;
        target.rlFour = null;
        target.menuDial = null;
        target.imgMute = null;
        target.menuMute = null;
        target.imgLouder = null;
        target.menuLouder = null;
        target.menuContacts = null;
        target.tvMute = null;
        target.rlPad = null;
        target.ivCallDOne = null;
        target.ivCallDTwo = null;
        target.ivCallDThree = null;
        target.ivCallDFour = null;
        target.ivCallDFive = null;
        target.ivCallDSix = null;
        target.ivCallDSeven = null;
        target.ivCallDEight = null;
        target.ivCallDNine = null;
        target.ivCallDStar = null;
        target.ivCallDZero = null;
        target.ivCallDPound = null;
        target.rlCallKeyboard = null;
        target.tvState = null;
        target.rlCallPad = null;
        target.rlCallinpage = null;
        target.rlCallinEndcall = null;
        target.rlCallinAnswer = null;
        target.tvArea = null;
        target.tvDTMF = null;
        target.rlBottom = null;
        target.ivBack2call = null;
        target.rlVoicetext = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tvCallMode = null;
        target.ivCallAnswer = null;
        target.imgVoicetotext = null;
        target.rlKeyboardOneLine = null;
        target.rlKeyboardTwoLine = null;
        target.rlKeyboardThreeLine = null;
        target.ivCallEnd = null;
        target.rlCallinRefuse = null;
        target.rlCallinLiuyan = null;
        target.rlCallinMetting = null;
        target.llText = null;
        target.tvHidepad = null;
        target.menuZhuanjie = null;
        target.menuAdd = null;
        target.menuReply = null;
        target.llGeren = null;
        target.tvName2 = null;
        target.tvNumber2 = null;
        target.tvArea2 = null;
        target.rlInfo2 = null;
        target.menuVoicetotext = null;
        target.recyVoce2text = null;
        target.rlCallinTurn = null;
        target.tvCallModeTip = null;
        target.tvMuteTip = null;
        target.tvTurn = null;
        target.rlCallinSaorao = null;
        target.tvMarkedName = null;
        // Detaching is required even though target is cleared. Each listener captured the
        // constructor's target parameter, so without this step a later tap would still call
        // onViewClicked on the activity.
        viewViewBlack.setOnClickListener(null);
        // Each kept reference is dropped right after its listener is removed. The binding then
        // holds no views once unbind returns.
        viewViewBlack = null;
        viewRlCall.setOnClickListener(null);
        viewRlCall = null;
        viewMenuDial.setOnClickListener(null);
        viewMenuDial = null;
        viewMenuMute.setOnClickListener(null);
        viewMenuMute = null;
        viewMenuLouder.setOnClickListener(null);
        viewMenuLouder = null;
        viewMenuContacts.setOnClickListener(null);
        viewMenuContacts = null;
        viewIvCallDOne.setOnClickListener(null);
        viewIvCallDOne = null;
        viewIvCallDTwo.setOnClickListener(null);
        viewIvCallDTwo = null;
        viewIvCallDThree.setOnClickListener(null);
        viewIvCallDThree = null;
        viewIvCallDFour.setOnClickListener(null);
        viewIvCallDFour = null;
        viewIvCallDFive.setOnClickListener(null);
        viewIvCallDFive = null;
        viewIvCallDSix.setOnClickListener(null);
        viewIvCallDSix = null;
        viewIvCallDSeven.setOnClickListener(null);
        viewIvCallDSeven = null;
        viewIvCallDEight.setOnClickListener(null);
        viewIvCallDEight = null;
        viewIvCallDNine.setOnClickListener(null);
        viewIvCallDNine = null;
        viewIvCallDStar.setOnClickListener(null);
        viewIvCallDStar = null;
        viewIvCallDZero.setOnClickListener(null);
        viewIvCallDZero = null;
        viewIvCallDPound.setOnClickListener(null);
        viewIvCallDPound = null;
        viewRlCallinEndcall.setOnClickListener(null);
        viewRlCallinEndcall = null;
        viewRlCallinAnswer.setOnClickListener(null);
        viewRlCallinAnswer = null;
        viewIvBack2call.setOnClickListener(null);
        viewIvBack2call = null;
        viewIvCallAnswer.setOnClickListener(null);
        viewIvCallAnswer = null;
        viewIvCallEnd.setOnClickListener(null);
        viewIvCallEnd = null;
        viewRlCallinRefuse.setOnClickListener(null);
        viewRlCallinRefuse = null;
        viewRlCallinLiuyan.setOnClickListener(null);
        viewRlCallinLiuyan = null;
        viewRlCallinMetting.setOnClickListener(null);
        viewRlCallinMetting = null;
        viewTvHidepad.setOnClickListener(null);
        viewTvHidepad = null;
        viewMenuZhuanjie.setOnClickListener(null);
        viewMenuZhuanjie = null;
        viewMenuAdd.setOnClickListener(null);
        viewMenuAdd = null;
        viewMenuReply.setOnClickListener(null);
        viewMenuReply = null;
        viewMenuVoicetotext.setOnClickListener(null);
        viewMenuVoicetotext = null;
        viewRlCallinTurn.setOnClickListener(null);
        viewRlCallinTurn = null;
        viewRlCallinSaorao.setOnClickListener(null);
        // After this line every private reference is null, and the only remaining state is the
        // null target, which makes a repeat unbind throw.
        viewRlCallinSaorao = null;
    }
}
