/*
 * Shows a job's details as three swipeable pages, built from the "mList_job" Serializable extra
 * and the "type" and "uid" extras of the starting intent. The pages are ChatFragment,
 * FriendFragment and ContactsFragment in that order. The tab labels, the page change listener and
 * myClick all assume those indices 0, 1 and 2. A tab underline one third of the screen wide slides
 * under the labels as the pager scrolls, using screenWidth and currentIndex, which the listener
 * keeps in step with the selected page. The left title arrow closes the screen and the right one
 * opens DetailOther.
 */
package com.velderel.fjhealth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.adapter.FragmentAdapter;
import com.velderel.fjhealth.fragment.ChatFragment;
import com.velderel.fjhealth.fragment.ContactsFragment;
import com.velderel.fjhealth.fragment.FriendFragment;
import com.velderel.fjhealth.model.MainPageBean;
import com.velderel.fjhealth.model.OtherRemand;

import java.util.ArrayList;
import java.util.List;

public class DetailInfoActivity extends FragmentActivity implements
		View.OnClickListener {
	@ViewInject(R.id.iv_title_left)
	private ImageView left;
	@ViewInject(R.id.tv_title_layout)
	private TextView tv_title_layout;
	@ViewInject(R.id.iv_title_right)
	private ImageView right;
	@ViewInject(R.id.iv_title_left2)
	private ImageView left2;
	@ViewInject(R.id.iv_title_right2)
	private ImageView right2;
	public List<OtherRemand> list_otherremand;
	@ViewInject(R.id.rl_xiangximaioshu)
	private RelativeLayout rlXiangXiMiaoShu;
	@ViewInject(R.id.rl_gongsijianjie)
	private RelativeLayout rlGongSiJianJie;
	@ViewInject(R.id.rl_qitazhiwei)
	private RelativeLayout rlQiTaZhiWei;
	private TextView mTabContactsTv;
	private TextView mTabChatTv;
	private TextView mTabFriendTv;
	private ImageView mTabLineIv;
	private ViewPager mPageVp;
	/** 屏幕的宽度 */
	private int screenWidth;
	/** 当前的位置 */
	private int currentIndex;
	private FragmentAdapter mFragmentAdapter;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private ChatFragment mChatFg;
	private FriendFragment mFriendFg;
	private ContactsFragment mContactsFg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_layout);
		ViewUtils.inject(this);
		initview();
		initData();
		initListener();
		// screenWidth stays 0 until this runs, and onPageScrolled reads it.
		initTabLineWidth();
	}

	private void initview() {
		left.setVisibility(View.VISIBLE);
		left2.setVisibility(View.GONE);
		right2.setVisibility(View.GONE);
		tv_title_layout.setText("信息详情");
		mTabContactsTv = (TextView) findViewById(R.id.id_contacts_tv);
		mTabChatTv = (TextView) findViewById(R.id.id_chat_tv);
		mTabFriendTv = (TextView) findViewById(R.id.id_friend_tv);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mPageVp = (ViewPager) findViewById(R.id.my_ViewPage);
	}

	private void initData() {
		MainPageBean.job_list mList_job = (MainPageBean.job_list) getIntent()
				.getSerializableExtra("mList_job");
		Bundle bundle = this.getIntent().getExtras();
		String type = bundle.getString("type");
		String uid = bundle.getString("uid");
		// The job object and its member_type must be non-null, since member_type is compared with
		// equals; a value of "1" renames the second tab.
		String member_tyep = mList_job.member_type;
		mChatFg = new ChatFragment(mList_job);
		mFriendFg = new FriendFragment(uid, member_tyep);
		mContactsFg = new ContactsFragment(type);
		if (member_tyep.equals("1")) {// 个人
			mTabFriendTv.setText("个人名片");
		}
		// List order fixes the page indices: 0 chat, 1 friend, 2 contacts, matching the tab colour
		// switch and myClick.
		mFragmentList.add(mChatFg);
		mFragmentList.add(mFriendFg);
		mFragmentList.add(mContactsFg);
		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
				mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		mPageVp.setCurrentItem(0);
		mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// All three labels go back to txt_black first, so only the selected one ends up
				// bg_blue.
				resetTextView();
				switch (position) {
				case 0:
					mTabChatTv.setTextColor(getResources().getColor(
							R.color.bg_blue));
					break;
				case 1:
					mTabFriendTv.setTextColor(getResources().getColor(
							R.color.bg_blue));
					break;
				case 2:
					mTabContactsTv.setTextColor(getResources().getColor(
							R.color.bg_blue));
					break;
				default:
					break;
				}
				// Stored for onPageScrolled, which uses it to tell which way the swipe is heading.
				currentIndex = position;
			}

			@Override
			public void onPageScrolled(int position, float poaitionOffset,
					int positonOffsetPixels) {
				LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) mTabLineIv
						.getLayoutParams();
				// Margin is the offset times a third of the screen plus the current page's start.
				// With screenWidth 1080, swiping from page 0 toward page 1 at offset 0.5 gives
				// 0.5*360 + 0 = 180.
				if (currentIndex == 0 && position == 0) {
					lp.leftMargin = (int) (poaitionOffset
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				} else if (currentIndex == 1 && position == 0) {
					// Swiping back from page 1, the pager reports position 0 with an offset
					// falling from 1 to 0, so the line starts at 360 and moves left: offset 0.75
					// gives -0.25*360 + 360 = 270.
					lp.leftMargin = (int) (-(1 - poaitionOffset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				} else if (currentIndex == 1 && position == 1) {
					lp.leftMargin = (int) (poaitionOffset
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				} else if (currentIndex == 2 && position == 1) {
					lp.leftMargin = (int) (-(1 - poaitionOffset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				}
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			private void resetTextView() {
				mTabChatTv.setTextColor(getResources().getColor(
						R.color.txt_black));
				mTabFriendTv.setTextColor(getResources().getColor(
						R.color.txt_black));
				mTabContactsTv.setTextColor(getResources().getColor(
						R.color.txt_black));
			}

		});
	}

	private void initListener() {
		right.setOnClickListener(this);
		left.setOnClickListener(this);
	}

	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) mTabLineIv
				.getLayoutParams();
		// One third of the screen width, so the underline spans exactly one tab.
		lp.width = screenWidth / 3;
		mTabLineIv.setLayoutParams(lp);
	}

	/**
	 * Bound by ViewUtils.inject through the OnClick annotation, not by setOnClickListener; each
	 * tab row jumps to its page, and the page change then fires onPageSelected.
	 */
	@OnClick({ R.id.rl_xiangximaioshu, R.id.rl_gongsijianjie,
			R.id.rl_qitazhiwei })
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.rl_xiangximaioshu:
			mPageVp.setCurrentItem(0);
			break;
		case R.id.rl_gongsijianjie:
			mPageVp.setCurrentItem(1);
			break;
		case R.id.rl_qitazhiwei:
			mPageVp.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_right:
			Intent intent = new Intent();
			// DetailOther is started with no extras.
			intent.setClass(DetailInfoActivity.this, DetailOther.class);
			startActivity(intent);
			break;
		case R.id.iv_title_left:
			this.finish();
			break;
		default:
			break;
		}
	}
}
