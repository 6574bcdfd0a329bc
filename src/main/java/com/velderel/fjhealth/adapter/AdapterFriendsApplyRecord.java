/*
 * Shows incoming friend requests as rows of item_friends_apply_record, pairing each InviteMessage
 * with the MyFriendsInfo at the same index for the sender's picture and nickname. On each bind the
 * row checks the chat SDK's contact list and shows either an accept button or an "added" label.
 * Tapping accept marks the invite, calls the SDK to accept the sender, and swaps the row to the
 * "added" label only if that call succeeds; on failure it shows a toast. Both lists are indexed by
 * the same position, so friendsInfo must hold at least as many items as entity and in the same
 * order.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.BitmapHelp;
import com.common.util.DlgUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.MyFriendsInfo;
import com.velderel.fjhealth.ui.chat.domain.InviteMessage;

import java.util.List;

public class AdapterFriendsApplyRecord extends BaseAdapter {

	private Context context;
	public List<InviteMessage> entity;
    /**
     * Parallel to entity: item i describes the sender of invite i.
     */
    private List<MyFriendsInfo> friendsInfo;

	/**
	 * Kept in the row's tag so recycled rows reuse the looked-up views.
	 */
	public class ViewHolder {
		public ImageView contactsHead;
		public TextView nickname;
		public TextView location;
		public ImageView gender;
		public TextView tvAdded;
		public TextView tvAdd;
	}

	public AdapterFriendsApplyRecord(Context context,
			List<InviteMessage> entity,List<MyFriendsInfo> friendsInfo) {
		this.context = context;
		this.entity = entity;
		this.friendsInfo = friendsInfo;
	}

	@Override
	public int getCount() {
		return entity.size();
	}

	@Override
	public Object getItem(int position) {
		return entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener below can switch the same row's labels after accepting.
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_friends_apply_record, null);
			holder = new ViewHolder();
			holder.contactsHead = (ImageView) convertView
					.findViewById(R.id.iv_contacts_head);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.tv_nickname);
			holder.tvAdded = (TextView) convertView
					.findViewById(R.id.tv_added);
			holder.tvAdd = (TextView) convertView
					.findViewById(R.id.add_new_contacts);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (entity != null) {
			final InviteMessage newContacts = entity.get(position);
			// Same index as the invite; a shorter friendsInfo list throws
			// IndexOutOfBoundsException here.
			final MyFriendsInfo info = friendsInfo.get(position);

			// The same default avatar drawable is passed for both fallback arguments.
			BitmapHelp.displayOnImageView(context, holder.contactsHead,info.pic, R.drawable.umeng_socialize_default_avatar, R.drawable.umeng_socialize_default_avatar);

			holder.nickname.setText(info.nickname);
			
			// Fetches the contact list on every bind. A recycled row starts from the accept
			// button, and only a sender who is already a contact shows "added".
			holder.tvAdded.setVisibility(View.GONE);
			holder.tvAdd.setVisibility(View.VISIBLE);
			try {
				List<String> list = EMContactManager.getInstance().getContactUserNames();
				for (String string : list) {
					// The sender id must equal a contact user name exactly; the loop goes on after
					// a match, which only sets the same visibility again.
					if(newContacts.from.equals(string)){
						holder.tvAdded.setVisibility(View.VISIBLE);
						holder.tvAdd.setVisibility(View.GONE);
					}
				}
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			
			// The listener is replaced on every bind, so a recycled row's button always acts on
			// the invite at the current position; the lookup uses the same id as holder.tvAdd.
			convertView.findViewById(R.id.add_new_contacts).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 同意添加对方为好友
							newContacts.status = InviteMessage.InviteMesageStatus.BEINVITEED;
							try {
								EMChatManager.getInstance().acceptInvitation(
										newContacts.from);
							} catch (EaseMobException e) {
								e.printStackTrace();
								// 同意失败：行仍显示同意按钮，可以再试
								DlgUtil.showToastMessage(context, "同意好友申请失败");
								return;
							}
							// Reached only when the accept call returned without an exception.
							holder.tvAdded.setVisibility(View.VISIBLE);
							holder.tvAdd.setVisibility(View.GONE);
						}
					});
		}
		return convertView;
	}

}
