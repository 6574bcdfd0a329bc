/*
 * Binds a list of EntityNewContacts to item_phone_contact rows. Each row shows a letter header,
 * avatar, gender icon, nickname and location, and either an add button or an "added" label.
 * Headers come from the SectionIndexer pair: getSectionForPosition maps a row to the character
 * code of its sortLetters, and getPositionForSection finds the first row with that letter. So each
 * letter's header appears once, above the first row that carries it. The add button opens the
 * add-friend screen for that row's contact.
 */
package com.velderel.fjhealth.ui.chat.sidebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.common.util.BitmapHelp;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.EntityNewContacts;

import java.io.Serializable;
import java.util.List;

public class PhoneContactAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Every row lookup reads this list by position. It is replaced as a whole by updateListView
     * and must not be null once getCount runs.
     */
    private List<EntityNewContacts> list = null;
    private Context mContext;

    public PhoneContactAdapter(Context mContext, List<EntityNewContacts> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Swaps in the new list reference and makes the ListView redraw every visible row from it.
     */
    public void updateListView(List<EntityNewContacts> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        final EntityNewContacts mContent = list.get(position);
        ViewHolder viewHolder = null;
        // Only a newly inflated row looks up its child views; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_contact, null);
            viewHolder.tv_sortLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
            viewHolder.ivGender=(ImageView) view.findViewById(R.id.iv_gender);
            viewHolder.iv_head = (ImageView) view.findViewById(R.id.iv_contacts_head);
            viewHolder.tvLocation = (TextView) view.findViewById(R.id.tv_location);
            viewHolder.tvNewFriend = (TextView) view.findViewById(R.id.add_new_contacts);
            viewHolder.tvAdded = (TextView) view.findViewById(R.id.tv_added);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // For sortLetters "B" the section is 66, and getPositionForSection(66) returns the first
        // row whose letter is B. Only that row equals its own section position and shows the
        // header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tv_sortLetter.setVisibility(View.VISIBLE);
            viewHolder.tv_sortLetter.setText(mContent.sortLetters);
        } else {
            viewHolder.tv_sortLetter.setVisibility(View.GONE);

        }
        // A recycled row starts from the add button; only a contact shows "added".
        viewHolder.tvAdded.setVisibility(View.GONE);
        viewHolder.tvNewFriend.setVisibility(View.VISIBLE);
        // The chat SDK's contact names are fetched again for every bound row. The row counts as
        // added when one of them equals this contact's id with the fixed prefix. If the lookup
        // throws, the row keeps the add button.
        try {
			List<String> usernames = EMContactManager.getInstance().getContactUserNames();
			for (int i = 0; i < usernames.size(); i++) {
				if (("fukang"+list.get(position).id).equals(usernames.get(i))) {
					viewHolder.tvAdded.setVisibility(View.VISIBLE);
					viewHolder.tvNewFriend.setVisibility(View.GONE);
				}

			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
        BitmapHelp.displayOnImageView(mContext, viewHolder.iv_head, list.get(position).pic, R.drawable.umeng_socialize_default_avatar, R.drawable.umeng_socialize_default_avatar);
        // A sex value other than "0" or "1" shows no gender icon.
        viewHolder.ivGender.setImageDrawable(null);
        if ("0".equals(list.get(position).sex)) {
        	viewHolder.ivGender.setImageResource(R.drawable.ic_sex_man);
		}
        if ("1".equals(list.get(position).sex)) {
        	viewHolder.ivGender.setImageResource(R.drawable.ic_sex_woman);
		}
        viewHolder.tvNickname.setText(list.get(position).nickname);
        // sheng_name and shi_name are joined with no separator between them.
        viewHolder.tvLocation.setText(list.get(position).sheng_name+list.get(position).shi_name);
        // The listener is set again on every bind, so a recycled row never keeps an older row's
        // position.
        viewHolder.tvNewFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the add-friend screen through an implicit action string and passes the
				// whole row object as the "contact" extra.
				Intent intent=new Intent("com.velderel.fjhealth.ui.chat.ActivityAddNewFriend");
				intent.putExtra("contact", (Serializable)list.get(position));
				mContext.startActivity(intent);	
			}
		});
        return view;
    }

    /**
     * Caches a row's child views, so findViewById runs only once per inflated row.
     */
    final static class ViewHolder {
        TextView tv_sortLetter;
        TextView tv_mobile;
        TextView tvNickname;
        TextView tvLocation;
        TextView tvAdded;
        TextView tvNewFriend;
        ImageView iv_head;
        ImageView ivGender;
    }

    /**
     * Returns the first sort character's code without upper-casing it; "A" gives 65.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).sortLetters.charAt(0);
    }

    @SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
        for (int i = 0; i  < getCount(); i++) {
            String sortStr = list.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Trims the string and keeps its first character upper-cased only when it is A to Z: " bob"
     * gives "B", "3d" gives "#". The trimmed string must be non-empty, or substring throws.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
