/*
 * Drives a dial-pad tab. Key presses build a number in sbNumber, which tvDialNum mirrors, and a
 * debounced text watcher runs a background contact search whose results replace the call-log list
 * in the same RecyclerView. A call goes one of several ways, chosen by login type and the
 * call-type buttons: the app binds an outgoing number on the server and then opens CallActivity2,
 * or dials through the phone, or, when tvChecked is selected, first fetches a marked-template list
 * through MarkedListCallback. Call logs and login changes arrive as CoreHub events in
 * handleUIEvent, and server queries refresh the package info, the stored security code and the
 * lingting number that feed the call-type row.
 */
package com.bravaren.lingyang.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.ContactSearchCache;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.common.VersionInfo;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.feedback.FeedbackPlayer;
import com.bravaren.lingyang.http.bean.CallTypeBean;
import com.bravaren.lingyang.http.bean.GetBindLingTingResult;
import com.bravaren.lingyang.http.bean.GetSafeNumResult;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import com.bravaren.lingyang.http.data.BaseResult;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.http.resultbean.QueryTimeResult;
import com.bravaren.lingyang.ui.activity.CallActivity2;
import com.bravaren.lingyang.ui.activity.CallLogInfoActivity;
import com.bravaren.lingyang.ui.activity.ContactInfoActivity;
import com.bravaren.lingyang.ui.activity.MainActivity;
import com.bravaren.lingyang.ui.activity.WebActivity;
import com.bravaren.lingyang.ui.adapter.AdapterCallLogs;
import com.bravaren.lingyang.ui.adapter.AdapterCallSearch;
import com.bravaren.lingyang.ui.adapter.AdapterCallType;
import com.bravaren.lingyang.ui.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import mlxy.utils.CollectionUtils;

/**
 * Implements OnLongClickListener so that a long press on the delete key clears the whole number.
 */
public class CallFragment extends TabPageFragment implements View.OnLongClickListener{
	public static String TAG = "CallFragment";
	@BindView(R.id.tv_dial_num)
	TextView tvDialNum;
	@BindView(R.id.iv_show_dialplate)
	ImageView ivShowDialplate;
	@BindView(R.id.iv_t9_delnumber)
	ImageView ivT9Delnumber;
	@BindView(R.id.rl_key1 )
	RelativeLayout rlKey1;
	@BindView(R.id.rl_key2)
	RelativeLayout rlKey2;
	@BindView(R.id.rl_key3)
	RelativeLayout rlKey3;
	@BindView(R.id.rl_key4)
	RelativeLayout rlKey4;
	@BindView(R.id.rl_key5)
	RelativeLayout rlKey5;
	@BindView(R.id.rl_key6)
	RelativeLayout rlKey6;
	@BindView(R.id.rl_key7)
	RelativeLayout rlKey7;
	@BindView( R.id.rl_key8 )
	RelativeLayout rlKey8;
	@BindView(R.id.rl_key9)
	RelativeLayout rlKey9;
	@BindView(R.id.rl_key_star)
	RelativeLayout rlKeyStar;
	@BindView( R.id.rl_key0 )
	RelativeLayout rlKey0;
	@BindView(R.id.rl_key_pound)
	RelativeLayout rlKeyPound;
	@BindView(R.id.ll_dialkey)
	LinearLayout llDialkey;
	@BindView(R.id.recyclerview_calllog)
	RecyclerView recyclerviewCalllog;
	@BindView(R.id.tv_callnum)
	TextView tvCallnum;
	@BindView(R.id.recycler_head)
	RecyclerViewHeader recyclerHead;
	@BindView(R.id.recy_calltype)
	RecyclerView recyCalltype;
	@BindView(R.id.tv_remind_time)
	TextView tvRemindTime;
	@BindView( R.id.rl_search )
	RelativeLayout rlSearch;
	@BindView(R.id.rl_taocan)
	RelativeLayout rlTaocan;
	@BindView( R.id.ll_empty )
	LinearLayout llEmpty;
	@BindView( R.id.tv_base_youxiaoqi )
	TextView tvBaseYouxiaoqi;
    @BindView(R.id.btn_setcard)
    Button btnSetcard;
	@BindView(R.id.tv_checked)
	TextView tvChecked;
	@BindView(R.id.rl_gerencall)
	RelativeLayout rlGerencall;
	@BindView(R.id.tv_base_youxiaoqi2)
	TextView tvBaseYouxiaoqi2;
	@BindView(R.id.ll_key000)
	LinearLayout llKey000;
	@BindView(R.id.rl_dialnum)
	RelativeLayout rlDialnum;
	private LayoutInflater inflater;
	/**
	 * The list carried by event 100 replaces this one outright, and getCallLogAt indexes into it
	 * by the row position stored in each view tag.
	 */
	private ArrayList<CallLog2> callLogs = new ArrayList<>();
	private AdapterCallLogs callAllLogAdapter;
	private AdapterCallType adapterCallType;
	private AdapterCallSearch adapterCallSearch;
	private MainActivity mainActivity;
	/**
	 * Starts true, and showDialpad flips it, which also decides which slide animation plays.
	 */
	private boolean isShowDialpad = true;
	/**
	 * Set when the user is sent to the security-number purchase page; onResume then refetches the
	 * number, and getSafeNumber resets the flag to false.
	 */
	private boolean bJumpBugAnquanhao=false;
	private Animation showAnim;
	private Animation hideAnim;
	/**
	 * Holds the latest search, which a new search cancels before it starts its own.
	 */
	private SearchAsyncTask searchAsyncTask;
	/**
	 * ButterKnife.bind returns it in onCreateView and onDestroyView releases it, so the bound
	 * views are valid only between those two calls.
	 */
	Unbinder unbinder;

	@Override
	protected int getContentView(){
		return R.layout.fragment_call;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate( savedInstanceState );
		inflater = LayoutInflater.from( getActivity() );
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = super.onCreateView( inflater, container, savedInstanceState );
		// Binds the @BindView fields and the @OnClick handler to the view built by the base class.
		unbinder = ButterKnife.bind( this, view );
		return view;
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated( savedInstanceState );
		//等待到生命周期走完,初始化数据;
		ContactManager.getInstance().loadXmppContacts();
		CoreHub.getInstance().dispatchEvent( 105, null );
		getSafeNumber();
	}

	@Override
	public void onResume(){
		super.onResume();
		checkClipBoard();
		// Brings the delete key's visibility back in line with whatever text the dial field still
		// holds when the page returns.
		refreshDialView( tvDialNum.getText().toString() );
		// True only after the user left for the purchase page, so the security number is fetched
		// again on return.
		if( bJumpBugAnquanhao ){
            getSafeNumber();
		}
		// Login type 1 shows the package panel, so its remaining minutes and start date are
		// reloaded on every resume.
		if( UserPrefs.getLoginType() == 1 ){
			getPackageInfo();
		}
	}

    @Override
    public void onSubPageResume() {
        // Refreshes the security and lingting numbers each time this tab becomes the visible
        // sub-page; for any login type but 2 the call returns at once.
        getSafeNumber();
    }

    /**
     * Holds the number to dial, and every call reads from it while tvDialNum only displays it; it
     * has package access because SendCardCallback and TextVoiceItemClickListener read it.
     */
    StringBuffer sbNumber = new StringBuffer();
    /**
     * Each call-type button carries as its tag the CallTypeBean built in initCallTypeData, and its
     * type picks the route: types 1, 2 and 4 bind a different outgoing number through
     * bindOutNumber, and type 3 dials from the phone.
     */
    private View.OnClickListener callTypeListenr = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CallTypeBean callTypeBean = (CallTypeBean) view.getTag();
            if (null != callTypeBean) {
                switch (callTypeBean.getType()) {
                    case 1: {//云号呼叫
                        // Routes that need the network stop here before any empty-number toast or
                        // fast-click check.
                        if(!NetworkUtil.checkNetwork(activity)){
                            return;
                        }
                        if (TextUtils.isEmpty(sbNumber.toString())) {
                            ToastUtil.showToast("号码不能为空");
                            return;
                        }
                        // The fast-click guard comes after the empty check, so a tap with no
                        // number still shows its toast.
                        if (AppUtils.isFastClick())
                            return;
                        bindOutNumber(UserPrefs.getOuterNumber());
                    } break;
                    case 2: {//安全号拨打
                        if (AppUtils.isFastClick())
                            return;
                        // With no stored security code the user is offered a purchase page instead
                        // of a call, and the flag set there makes onResume fetch the code again.
                        if (TextUtils.isEmpty(UserPrefs.getSecurityCode())) {
                            CustomDialog.createAlertDialog(activity, "提示", "请购买安全号", "取消",null,  "去购买", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bJumpBugAnquanhao=true;
                                    WebActivity.startWithSource( activity, UserPrefs.getRootPath2() + String.format("yunhao/app/toSafePage?bwType=1&mobile=%s&openid=null&innerUrl=true&outerNumberId=%s&outerNumber=%s&innerNumber=%s&innerNumberId=%s&source=android", UserPrefs
                                            .getBindPhone (), UserPrefs.getOuterNumberId (), UserPrefs.getOuterNumber (), UserPrefs.getInnerNumber (), UserPrefs
                                            .getInnerNumberId ()));
                                }
                            }, false);
                            return;
                        }
                        String number = sbNumber.toString();
                        if (TextUtils.isEmpty(number)) {
                            ToastUtil.showToast("号码不能为空");
                            return;
                        }
                        bindOutNumber(UserPrefs.getSecurityCode());
                    }break;
                    case 3: {//本机拨打
                        if (TextUtils.isEmpty(sbNumber.toString())) {
                            ToastUtil.showToast("号码不能为空");
                            return;
                        }
                        if (AppUtils.isFastClick())
                            return;
                        // With card marking on, the template list is fetched with needMarkedCard
                        // true, so dialling waits until SendCardCallback confirms the card was
                        // sent; otherwise the phone dialler is used at once and the number
                        // cleared.
                        if (tvChecked.isSelected ()) {
                            getCurrentCard(true);
                        } else {
                            AppUtils.callPhone(activity, sbNumber.toString());
                            clearNumber();
                        }
                    } break;
                    case 4:{//绑定号码呼叫
                        if(!NetworkUtil.checkNetwork(activity)){
                            return;
                        }
                        if (TextUtils.isEmpty(sbNumber.toString())) {
                            ToastUtil.showToast("号码不能为空");
                            return;
                        }
                        if (AppUtils.isFastClick())
                            return;
                        bindOutNumber(UserPrefs.getLingtingNumber());
                    }break;
                }
            }
        }
    };

	/**
	 * @param number  要绑定的号码
	 */
	private void bindOutNumber(final String number ) {
		// Once the server accepts the binding, the call goes either through the marked-card flow,
		// with needMarkedCard false so it ends in callNumber, or straight to callNumber; a failed
		// result shows its message and a null result is ignored.
		ApiClient.bindOutNumber( number, new ResultCallback<BaseResult>() {
			@Override
			public void onSuccess(BaseResult result) {
				if (result != null) {
					if (result.isSuccess()) {
						if (tvChecked.isSelected ()) {
							getCurrentCard(false);
						} else {
							callNumber(sbNumber.toString(), null);
						}
					} else {
						ToastUtil.showToast(result.getMsg ());
					}
				}
			}

			@Override
			public void onError(String exception) {

			}
		}, "" );
	}
	/**
	 *   获得列表标签
	 * @param needMarkedCard 是否需要标记后再拨打号码   true为需要、反之则反
	 */
	private void getCurrentCard(final boolean needMarkedCard) {
		// Sends no request unless card marking is selected.
		if (!tvChecked.isSelected ())
			return;
		// MarkedListCallback keeps this fragment and the flag so that a later template pick can
		// read sbNumber and choose how to dial.
		ApiClient.selectTextVoice( SelTextVoiceResult.TYPE_MARKED, new MarkedListCallback(this, needMarkedCard), "" );
	}

	/**
	 * Clears the display first, then handles the code *#06# by showing the version text, an empty
	 * number by toasting, or a real number by opening CallActivity2; each path ends in
	 * clearNumber, so sbNumber is empty afterwards.
	 */
	final void callNumber(final String phoneNumber, LContact lContact) {
		tvDialNum.setText( "" );
		if (phoneNumber.equals("*#06#"))
		{
			ToastUtil.showToast(VersionInfo.getVersionText());
			clearNumber();
			return;
		}
		if( TextUtils.isEmpty( phoneNumber ) ){
			ToastUtil.showToast( "号码不能为空" );
			clearNumber();
			return;
		}
		CallActivity2.start( activity, lContact, phoneNumber );
		clearNumber();
	}

	/**
	 * Empties both the display and sbNumber and hides the delete key; public so that other classes
	 * can reset the dialler after a call.
	 */
	public void clearNumber() {
		tvDialNum.setText("");
		sbNumber.delete(0, sbNumber.length());
		refreshDialView(tvDialNum.getText().toString());
	}


	@Override
	protected void handleUIEvent(Object sender, int event, Object data){
		// Event 100 carries a new call-log list, or null to just redraw it; events 803 and 813
		// switch the layout between login type 2, which shows the call-type row rlGerencall, and
		// every other type, which shows the package panel and the outer number.
		switch( event ){
			case 100://通话记录
				if( data != null ){
					// The cast expects the event data to be an ArrayList of CallLog2, and the
					// field keeps that same list reference.
					callLogs = (ArrayList<CallLog2>) data;
					refreshAllCallLogs( true );
				} else {
					refreshAllCallLogs( false );
				}
				break;
			case 803:
			case 813:
                AppLog.trace(UserPrefs.getLoginType() + "PreferencesUtil.getConfigCardChecked():" + UserPrefs.isCardChecked());
                if( UserPrefs.getLoginType() == 2 ){
                    tvCallnum.setVisibility( View.GONE );
                    rlTaocan.setVisibility( View.GONE );
					rlGerencall.setVisibility( View.VISIBLE );
					tvChecked.setSelected(UserPrefs.isCardChecked());
					getSafeNumber();
					initCallTypeData();
                }else{
					rlTaocan.setVisibility( View.VISIBLE );
					tvCallnum.setVisibility( View.VISIBLE );
					rlGerencall.setVisibility( View.GONE );
					tvChecked.setSelected (UserPrefs.isCardChecked ());
					getPackageInfo();
					tvCallnum.setText(UserPrefs.getOuterNumber());
				}
				break;
			default:
				break;
		}
	}

	/**
	 *   初始化拨打方式列表
	 */
	private void initCallTypeData() {
		// Builds the call-type buttons in display order: with a stored lingting number, type 4
		// goes in at index 1, giving types 1, 4, 2, 3; otherwise the order is 1, 2, 3. With no
		// stored code, the security button shows a purchase prompt in place of a number.
		ArrayList<CallTypeBean> data = new ArrayList<>();
		data.add(new CallTypeBean("云号呼叫",UserPrefs.getOuterNumber(),R.drawable.selector_dialpage_yunhao, R.drawable.icon_dialpage_yunhao, 1));
		CallTypeBean callTypeBean = new CallTypeBean("安全号拨打", "",R.drawable.selector_anquanhao_bg, R.drawable.icon_dialpage_anquanhao, 2);
		if(TextUtils.isEmpty(UserPrefs.getSecurityCode())){
			callTypeBean.setNumber("请购买安全号");
		}else{
			callTypeBean.setNumber(UserPrefs.getSecurityCode());
		}
		data.add(callTypeBean);
		data.add(new CallTypeBean("拨打出去",UserPrefs.getBindPhone(),R.drawable.selector_dialpage_local, R.drawable.icon_dialpage_benji, 3));
		CallTypeBean callTypeBean2=new CallTypeBean("云号呼叫","",R.drawable.selector_dialpage_yunhao2, R.drawable.icon_dialpage_yunhao, 4);
		if(!TextUtils.isEmpty(UserPrefs.getLingtingNumber())){
			callTypeBean2.setNumber(UserPrefs.getLingtingNumber());
			data.add(1,callTypeBean2);
		}
		// Runs from server callbacks as well as initSubView, so the adapter is created here if it
		// is still missing.
		if(adapterCallType==null) {
			adapterCallType = new AdapterCallType( activity );
		}
		adapterCallType.setData( data );
	}


	@Override
	protected void initSubView(View rootView){
		// Wires the call-type row, picks the layout by login type, hooks up the dial text watcher
		// and the long-press delete, then sets up the call-log list with its header, scroll
		// listener, search adapter and dial-pad animations.
		adapterCallType = new AdapterCallType( activity );
		adapterCallType.setListener(callTypeListenr);
		LinearLayoutManager theMeliayoutManager = new LinearLayoutManager( activity );
		theMeliayoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
		recyCalltype.setLayoutManager( theMeliayoutManager );
		recyCalltype.setAdapter( adapterCallType );
		// Login type 2 shows the call-type row and hides the package panel; any other type shows
		// the package panel and loads its info.
		if( UserPrefs.getLoginType() == 2 ){
			tvCallnum.setVisibility( View.GONE );
			rlGerencall.setVisibility( View.VISIBLE );
			tvChecked.setSelected(UserPrefs.isCardChecked());
			rlTaocan.setVisibility( View.GONE );
			initCallTypeData();
		}else{
			tvChecked.setSelected( UserPrefs.isCardChecked());
			rlTaocan.setVisibility( View.VISIBLE );
			tvCallnum.setVisibility( View.VISIBLE );
			rlGerencall.setVisibility( View.GONE );
			getPackageInfo();
		}
		tvCallnum.setText(UserPrefs.getOuterNumber());
		// Casts the host activity to MainActivity, so this fragment must be hosted by one.
		mainActivity = (MainActivity) getActivity();
		ivRight.setVisibility( View.VISIBLE );
		ivRight.setImageResource( R.drawable.icon_callpage_added );
		tvDialNum.addTextChangedListener( dialTextWatcher );
		ivT9Delnumber.setOnLongClickListener(this);
		callAllLogAdapter = new AdapterCallLogs( activity );
		callAllLogAdapter.setData( callLogs );
		callAllLogAdapter.setOnClickListener( onClickListener );
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager( activity );
		linearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
		recyclerviewCalllog.setLayoutManager( linearLayoutManager );
		recyclerviewCalllog.setNestedScrollingEnabled( false );
		recyclerHead.attachTo( recyclerviewCalllog );
		recyclerviewCalllog.setAdapter( callAllLogAdapter );
		// Dragging the list hides the dial pad through onScrollListener.
		recyclerviewCalllog.addOnScrollListener( onScrollListener );
		initSearh();
		initAnim();
	}

	public void checkClipBoard(){

	}

	/**
	 * 获取卡片套餐包的信息
	 */
	private void getPackageInfo(){
		// Fills the remaining minutes and both validity labels, and both labels get the start
		// date; an invalid result or missing data leaves them unchanged.
		ApiClient.queryLoginInfo( new ResultCallback<QueryTimeResult>(){
			@Override
			public void onSuccess(QueryTimeResult result){
				if( result == null || !result.isValid() ){
					return;
				}
				QueryTimeResult.QueryTime data = result.getData();
				if( data == null ){
					return;
				}

				// For example, a surplus of 120 shows 剩余时长：120分钟.
				tvRemindTime.setText( "剩余时长：" + data.getSurplus() + "分钟" );
				tvBaseYouxiaoqi.setText( data.getStartDate() );
				tvBaseYouxiaoqi2.setText( data.getStartDate());
			}

			@Override
			public void onError(String exception){

			}
		}, "" );
	}

	public boolean isShowDialpad(){
		return isShowDialpad;
	}

	/**
	 * Plays a slide animation instead of setting visibility directly; the animation listeners make
	 * the pad visible when showing starts and gone when hiding ends, and the toggle icon is hidden
	 * while the pad is open. The null checks cover calls after ButterKnife has unbound the views.
	 */
	public void showDialpad(boolean showDialpad){
		this.isShowDialpad = showDialpad;
		if(llDialkey!=null) {
			llDialkey.startAnimation( isShowDialpad ? showAnim : hideAnim );
		}
		if(ivShowDialplate!=null) {
			ivShowDialplate.setImageResource( isShowDialpad ? R.drawable.icon_hide_dial : R.drawable.icon_show_dial );
			ivShowDialplate.setVisibility( isShowDialpad ? View.GONE : View.VISIBLE );
			refreshDialView( tvDialNum.getText().toString() );
		}
	}

	private void initAnim(){
		// Both animations slide vertically by the pad's own height: show moves from one height
		// below into place, and hide moves from its place to one height below, each over 300 ms.
		showAnim = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation
				.RELATIVE_TO_SELF, 0 );
		hideAnim = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation
				.RELATIVE_TO_SELF, 1 );
		hideAnim.setDuration( 300 );
		showAnim.setDuration( 300 );
		showAnim.setAnimationListener( new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation){
				// Visibility is set at the start because a GONE view would not be seen sliding in.
				llDialkey.setVisibility( View.VISIBLE );
			}

			@Override
			public void onAnimationEnd(Animation animation){

			}

			@Override
			public void onAnimationRepeat(Animation animation){

			}
		} );

		hideAnim.setAnimationListener( new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation){
			}

			@Override
			public void onAnimationEnd(Animation animation){
				// Hidden only when the slide ends, so the pad is seen moving out.
				llDialkey.setVisibility( View.GONE );
			}

			@Override
			public void onAnimationRepeat(Animation animation){

			}
		} );
	}

	@Override
	protected void registerListener(){
		// Subscribes to CoreHub so that handleUIEvent gets events; unregisterListener removes the
		// subscription.
		CoreHub.getInstance().addListener( this );
	}

	/**
	 * Each search row carries a CallLog2 or an LContact in its view tag, keyed by the clicked
	 * view's id. Tapping the row fills the dial pad with the contact's number, or with the log's
	 * own number if no contact is attached; tapping the info icon or the photo opens the matching
	 * detail screen.
	 */
	private void initSearh(){
		adapterCallSearch = new AdapterCallSearch( activity );
		adapterCallSearch.setOnClickListener( new AdapterCallSearch.ItemClickListener(){
			@Override
			public void onItemClick(View v){
				Object model = null;
				switch( v.getId() ){
					case R.id.ll_calllog_item_index: {
						//填入号码,没有联系人则用记录里的号码
						model = v.getTag( R.id.ll_calllog_item_index );
						if( model instanceof CallLog2 ){
							CallLog2 callLog = (CallLog2) model;
							LContact lContact = callLog.getlContact();
							if( lContact != null ){
								showDialpad( true );
								setNum( lContact.getNumber() );
							} else {
								showDialpad( true );
								setNum( callLog.getNumber() );
							}
							//联系人
						} else if( model instanceof LContact ){
							LContact lContact = (LContact) model;
							if( lContact != null ){
								showDialpad( true );
								setNum( lContact.getNumber() );
							}

						}
					}
					break;
					case R.id.iv_show_desc:
						model = v.getTag( R.id.iv_show_desc );
						if( model instanceof CallLog2 ){
							CallLog2 callLog = (CallLog2) model;
							if( callLog == null ){
								return;
							}
							CallLogInfoActivity.start( mainActivity, callLog, callLog.getShowGroup() );
						} else if( model instanceof LContact ){
							LContact lContact = (LContact) model;
							if( lContact != null ){
								if( lContact != null ){
									Intent detailsActivity = new Intent( activity, ContactInfoActivity.class );
									detailsActivity.putExtra( "k_contact", lContact );
									startActivity( detailsActivity );
								}

							}
						}
						break;
					case R.id.iv_photo: {
						model = v.getTag( R.id.iv_photo );
						if( model instanceof CallLog2 ){
							CallLog2 callLog = (CallLog2) model;
							if( callLog == null ){
								return;
							}
							CallLogInfoActivity.start( mainActivity, callLog, callLog.getShowGroup() );
						} else if( model instanceof LContact ){
							LContact lContact = (LContact) model;
							if( lContact != null ){
								if( lContact != null ){
									Intent detailsActivity = new Intent( activity, ContactInfoActivity.class );
									detailsActivity.putExtra( "k_contact", lContact );
									startActivity( detailsActivity );
								}

							}
						}


					}
					break;
					default:
						break;
				}

			}

			public void onItemLongClick(View v){

			}
		} );
	}

	/**
	 * Call-log rows store their list position as the plain tag for row, detail and delete clicks,
	 * but the photo click stores the CallLog2 itself under the iv_photo key.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick( View v ){
			CallLog2 callLog = null;
			int index = 0;
			switch( v.getId() ){

				case R.id.ll_calllog_item_index:
					index = (int) v.getTag();
					callLog = getCallLogAt( index );
					//填入号码
					if( callLog != null ){
						LContact lContact = callLog.getlContact();
						showDialpad( true );
						// Unlike the search list, this fills in the log's own number even when a
						// contact is attached.
						setNum( callLog.getNumber() );
					}
					break;
				case R.id.iv_show_desc:
					index = (int) v.getTag();
					callLog = getCallLogAt( index );
					if( callLog == null ){
						return;
					}
					CallLogInfoActivity.start( mainActivity, callLog, callLog.getShowGroup() );
					break;
				case R.id.iv_photo:
					callLog = (CallLog2) v.getTag( R.id.iv_photo );
					if( callLog == null ){
						return;
					}
					LContact lContact = callLog.getlContact();
					// A log with no contact opens nothing on a photo tap.
					if( lContact != null ){
						Intent detailsActivity = new Intent( activity, ContactInfoActivity.class );
						detailsActivity.putExtra( "k_contact", lContact );
						startActivity( detailsActivity );

					}
					break;
				case R.id.rl_delet:
					index = (int) v.getTag();
					callLog = getCallLogAt( index );
					deleteCallLog( callLog );
					break;
				default:
					break;
			}
		}
	};

	@Nullable
	private CallLog2 getCallLogAt( int index ){
		// Returns null only for an empty list; a non-empty list is indexed directly, so the index
		// must be in range.
		return callLogs.size() > 0 ? callLogs.get( index ) : null;
	}

	private void deleteCallLog( CallLog2 callLog ){
		if( callLog == null ){
			return;
		}
		// Deletion is handed off through event 102 with the log as data, and the adapter then just
		// redraws its current list.
		CoreHub.getInstance().dispatchEvent( 102, callLog );
		refreshAllCallLogs( false );
	}

	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener(){
		@Override
		public void onScrolled( RecyclerView recyclerView, int dx, int dy ){

		}

		@Override
		public void onScrollStateChanged( RecyclerView recyclerView, int newState ){
			// Hides the pad as soon as the user starts dragging the list, and it stays hidden
			// until shown again.
			if( newState == RecyclerView.SCROLL_STATE_DRAGGING ){
				if( isShowDialpad ){
					showDialpad( false );
				}
			}
		}
	};

	private TextWatcher dialTextWatcher = new TextWatcher(){
		//输入停止300毫秒后再搜索
		private Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				// tvDialNum is null once the views are unbound, so a search still pending after
				// onDestroyView is skipped.
				if( tvDialNum != null ){
					searchCallLog();
				}
			}
		};

		@Override
		public void beforeTextChanged( CharSequence s, int start, int count, int after ){

		}

		@Override
		public void onTextChanged( CharSequence s, int start, int before, int count ){

		}

		@Override
		public void afterTextChanged( Editable s ){
			// Dropping pending messages restarts the delay, so typing 5, 5, 5 quickly runs a
			// single search 300 ms after the last key.
			handler.removeCallbacksAndMessages( null );
			handler.sendEmptyMessageDelayed( 0, 300 );
		}
	};

	/**
	 * Cancels the previous task first; a cancelled AsyncTask does not reach onPostExecute, so an
	 * older search cannot overwrite newer results.
	 */
	public void searchCallLog(){
		String key = tvDialNum.getText().toString();
		if( searchAsyncTask != null ){
			searchAsyncTask.cancel( true );
		}
		searchAsyncTask = new SearchAsyncTask();
		searchAsyncTask.execute( key );
	}

	private class SearchAsyncTask extends AsyncTask< String, Void, List< Object > >{
		/**
		 * Kept so that onPostExecute shows the results with the key they were searched for.
		 */
		private String key = "";

		@Override
		protected List< Object > doInBackground( String... strings ){
			key = strings[ 0 ];
			List< Object > result = ContactSearchCache.getInstance().search( key, ContactSearchCache.MODE_ALL );
			return result;

		}

		@Override
		protected void onPostExecute( List< Object > objects ){
			showSearchData( key, objects );
		}
	}

	/**
	 * 显示搜索到的联系人
	 */
	private void showSearchData( String key, List< Object > data ){
		// An empty key clears the cache and puts the call-log adapter back; any other key swaps in
		// the search adapter only if it is not already attached, then replaces its items.
		if( TextUtils.isEmpty( key ) ){
			ContactSearchCache.getInstance().clearCache();
			adapterCallSearch.setItems( null, "" );
			recyclerviewCalllog.setAdapter( callAllLogAdapter );
		} else {
			if( adapterCallSearch == null ){
				adapterCallSearch = new AdapterCallSearch( mainActivity );
			}
			if( recyclerviewCalllog.getAdapter() != adapterCallSearch ){
				recyclerviewCalllog.setAdapter( adapterCallSearch );
			}
			adapterCallSearch.setItems( data, key );
		}

	}

	/**
	 * Replaces sbNumber and the display with the given number; the text watcher then starts a
	 * search for it.
	 */
	public void setNum( String phoneNum ){
		sbNumber.delete(0, sbNumber.length());
		sbNumber.append(phoneNum);
		tvDialNum.setText(phoneNum);
		refreshDialView(phoneNum);
	}

	/**
	 * With new logs, shows or hides the empty view and search bar by whether the list has entries
	 * and hands the list to the adapter; otherwise it only redraws the adapter's current data.
	 */
	public void refreshAllCallLogs( boolean hasNewCallLogs){
		//更新视图
		if( callAllLogAdapter == null ){
			callAllLogAdapter = new AdapterCallLogs( activity );
		}
		if(hasNewCallLogs) {
			if (CollectionUtils.isNotEmpty(callLogs)) {
				llEmpty.setVisibility(View.GONE);
				rlSearch.setVisibility(View.VISIBLE);
			} else {
				llEmpty.setVisibility(View.VISIBLE);
				rlSearch.setVisibility(View.GONE);
			}
			callAllLogAdapter.setData( callLogs );
		}else{
			callAllLogAdapter.notifyDataSetChanged();
		}
	}


	@OnClick( { R.id.rl_search, R.id.tv_callnum, R.id.btn_setcard, R.id.iv_show_dialplate, R.id.iv_t9_delnumber, R.id.tv_checked,
			R.id.rl_key1, R.id.rl_key2, R.id.rl_key3, R.id.rl_key4, R.id.rl_key5, R.id.rl_key6, R.id.rl_key7, R.id.rl_key8, R.id.rl_key9, R.id.rl_key_star,
			R.id.rl_key0, R.id.rl_key_pound, R.id.iv_hide_dial } )
	public void onViewClicked( View view ){
		// The digit, star and pound keys append through setPressedKey; tv_callnum places the call,
		// through the marked-card flow when tvChecked is selected.
		switch( view.getId() ){
			case R.id.rl_search:
				mainActivity.showSearchFragment(3);
				break;
			case R.id.rl_key1:
				setPressedKey( "1" );
				break;
			case R.id.rl_key2:
				setPressedKey( "2" );
				break;
			case R.id.rl_key3:
				setPressedKey( "3" );
				break;
			case R.id.rl_key4:
				setPressedKey(  "4" );
				break;
			case R.id.rl_key5:
				setPressedKey( "5" );
				break;
			case R.id.rl_key6:
				setPressedKey( "6" );
				break;
			case R.id.rl_key7:
				setPressedKey( "7" );
				break;
			case R.id.rl_key8:
				setPressedKey( "8" );
				break;
			case R.id.rl_key9:
				setPressedKey( "9" );
				break;
			case R.id.rl_key_star:
				setPressedKey( "*" );
				break;
			case R.id.rl_key0:
				setPressedKey( "0" );
				break;
			case R.id.rl_key_pound:
				setPressedKey( "#" );
				break;
			case R.id.tv_callnum:
				if(tvChecked.isSelected ()) {
					getCurrentCard(false);
				}else{
					callNumber(sbNumber.toString(),null);
				}
				break;
			case R.id.iv_show_dialplate:
				showDialpad( !isShowDialpad );
				break;
			case R.id.btn_setcard: {
                // The card-setting page differs by login type, and both URLs carry numbers and IDs
                // from UserPrefs as query parameters.
                if (UserPrefs.getLoginType() == 2) {
                    WebActivity.startWithSource(activity, UserPrefs.getRootPath2() + String.format("yunhao/lingting/call_flag?bwType=1&mobile=%s&openid=null&innerUrl=true&outerNumberId=%s&outerNumber=%s&innerNumber=%s&innerNumberId=%s&source=android", UserPrefs
                            .getBindPhone(), UserPrefs.getOuterNumberId(), UserPrefs.getOuterNumber(), UserPrefs.getInnerNumber(), UserPrefs.getInnerNumberId()));
                } else {
                    WebActivity.startWithSource(activity, UserPrefs.getRootPath2() + String.format("dianhuaju/shanxin/call_flag?source=android_1&outerNumberId=%s&appmobile=%s&innerNumberId=%s", UserPrefs.getOuterNumberId(), UserPrefs.getBindPhone(), UserPrefs.getInnerNumberId()));
                }
			}
				break;
			case R.id.iv_t9_delnumber:
				deleteNumber();
				break;

			case R.id.iv_hide_dial:
				showDialpad( false );
				break;

			case R.id.tv_checked:
				//切换勾选状态并保存
				tvChecked.setSelected(!UserPrefs.isCardChecked ());
				UserPrefs.setCardChecked(tvChecked.isSelected());
				break;
		}
	}

	/**
	 * Ignores key presses once 18 characters are held, so a 19th press neither sounds nor appends;
	 * otherwise it plays the key's tone and a vibration before updating the number.
	 */
	private void setPressedKey(String key) {
		if (sbNumber.length() >= 18)
			return;
		FeedbackPlayer.getInstance( mainActivity ).playTone( key.charAt( 0 ) );
		FeedbackPlayer.getInstance( mainActivity ).vibrateIfEnabled(false);//震动
		sbNumber.append(key);
		String number = sbNumber.toString();
		tvDialNum.setText(number);
		refreshDialView(number);
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.iv_t9_delnumber:
				clearNumber();
				break;
		}

		// Returning false leaves the long press unconsumed, so the view can still deliver its
		// click on release; deleteNumber then finds an empty number and does nothing.
		return false;
	}

	@Override
	protected void unregisterListener(){
		CoreHub.getInstance().removeListener( this );
	}

	/**
	 * 粘贴
	 */

	private void pasteNumber() {
		String lastClipNumber = AppUtils.getClipboardText();
		UserPrefs.putString("last_clip_number",lastClipNumber);

		sbNumber.delete(0, sbNumber.length());
		sbNumber.append(lastClipNumber);
		String number = sbNumber.toString();
		tvDialNum.setText(number);
		refreshDialView(number);
	}

	/**
	 * 删除号码的最后一位
	 */
	private void deleteNumber(){
		// An empty number is left as it is; otherwise the last character is dropped, and the
		// delete key is hidden once nothing remains.
		if(sbNumber.length()>0){
			sbNumber.deleteCharAt(sbNumber.length() - 1);
			tvDialNum.setText(sbNumber);
			refreshDialView(sbNumber.toString());
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the delete key keeps its space in the layout while
	 * hidden.
	 */
	private void refreshDialView(String number){
		if (TextUtils.isEmpty(number)) {
			ivT9Delnumber.setVisibility(View.INVISIBLE);
		} else {
			ivT9Delnumber.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For login type 2 only, sends two separate requests, one for the security number and one for
	 * the lingting number. Each stores its value, or an empty string on failure or blank data,
	 * then rebuilds the call-type list, so the list can be rebuilt twice and in either order.
	 */
	private void getSafeNumber() {
		if(UserPrefs.getLoginType() != 2){
			return;
		}
		bJumpBugAnquanhao=false;
		ApiClient.getSafeNumber(new ResultCallback<GetSafeNumResult>() {
			@Override
			public void onSuccess(GetSafeNumResult result) {
				if (result != null) {
					if (result.isSuccess() && result.getData() != null && !TextUtils.isEmpty(result.getData().getSafeNumber())) {
						UserPrefs.setSecurityCode(result.getData().getSafeNumber());
					} else {
						UserPrefs.setSecurityCode("");
					}
					initCallTypeData();
				}
			}

			@Override
			public void onError(String exception) {

			}
		}, "");
		ApiClient.getBindLingTing(new ResultCallback<GetBindLingTingResult>() {
			@Override
			public void onSuccess(GetBindLingTingResult result) {
				if (result != null) {
					if (result.isSuccess() && result.getData() != null && !TextUtils.isEmpty(result.getData().getLingTingNumber())) {
						UserPrefs.setLingtingNumber(result.getData().getLingTingNumber());
					} else {
						UserPrefs.setLingtingNumber("");
					}
					initCallTypeData();
				}
			}

			@Override
			public void onError(String exception) {

			}
		}, "");
	}
}
