/*
 * Shows friend-search results as rows of item_new_contacts, one per EntityNewContacts, with
 * avatar, nickname, location, gender icon and an add button. On each bind the button is hidden if
 * the chat SDK's contact list already contains the result's chat name, formed as "fukang" followed
 * by its id. Tapping add launches a screen by intent action, passing the tapped contact. Recycled
 * rows keep their views in a ViewHolder on the tag, and every bind resets the button's visibility
 * and the gender icon before deciding them again.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.BitmapHelp;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityNewContacts;

import java.util.List;

/**
 * 搜索新朋友的结果adapter
 *
 */
public class AdapterSearchFriendsResult extends BaseAdapter {

	private Context context;
	public List<EntityNewContacts> entity;
	

	/**
	 * Caches the five child views of one result row for reuse when the row is recycled.
	 */
	public class ViewHolder{
		public ImageView contactsHead;
		public ImageView gender;
		public TextView nickname;
		public TextView addNewContact;
		public TextView location;
	}

	public AdapterSearchFriendsResult(Context context, List<EntityNewContacts> entity){
		this.context = context;
		this.entity = entity;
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
		ViewHolder viewHolder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_new_contacts, null);
			viewHolder = new ViewHolder();
			viewHolder.contactsHead = (ImageView)convertView.findViewById(R.id.iv_contacts_head);
			viewHolder.gender = (ImageView)convertView.findViewById(R.id.iv_gender);
			viewHolder.nickname = (TextView)convertView.findViewById(R.id.tv_nickname);
			viewHolder.addNewContact = (TextView)convertView.findViewById(R.id.add_new_contacts);
			viewHolder.location = (TextView)convertView.findViewById(R.id.tv_location);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		if(entity != null){
			final EntityNewContacts newContacts = entity.get(position);
			// Reset first so a recycled row whose button was hidden shows it again unless this
			// result is already a contact.
			viewHolder.addNewContact.setVisibility(View.VISIBLE);
			try {
				List<String> list = EMContactManager.getInstance().getContactUserNames();
				for (int i = 0; i < list.size(); i++) {
					// The chat name is the literal prefix plus the id, so id "12" matches contact
					// "fukang12".
					if(("fukang"+newContacts.id).equals(list.get(i))){
						viewHolder.addNewContact.setVisibility(View.GONE);
					}
				}
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			BitmapHelp.displayOnImageView(context, viewHolder.contactsHead, newContacts.pic, R.drawable.umeng_socialize_default_avatar, R.drawable.umeng_socialize_default_avatar);
			viewHolder.nickname.setText(newContacts.nickname);
			// Joined with one space; Java string concatenation turns a null part into "null".
			viewHolder.location.setText(newContacts.sheng_name + " " + newContacts.shi_name);
			// Sex "0" shows the male icon and "1" the female icon; other values show none.
			viewHolder.gender.setImageDrawable(null);
			if("0".equals(newContacts.sex)){ viewHolder.gender.setImageResource(R.drawable.ic_sex_man);}
			if("1".equals(newContacts.sex)){ viewHolder.gender.setImageResource(R.drawable.ic_sex_woman);}
			
			// A new listener is set on every bind, capturing this position's contact, so a
			// recycled button never opens an earlier result.
			viewHolder.addNewContact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent("com.velderel.fjhealth.ui.chat.ActivityAddNewFriend");
					// The tapped result travels under the key "contact" for the started screen to
					// read.
					intent.putExtra("contact", newContacts);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

}
