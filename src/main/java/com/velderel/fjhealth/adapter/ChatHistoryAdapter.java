/*
 * Binds each chat conversation to a list row showing the peer or group name, an avatar, a digest
 * of the last message and its time, and filters rows by name prefix. getView builds the digest
 * with getMessageDigest. It then takes a group's name from the local group manager, or asks the
 * server for a friend's nickname and avatar through getUserInfoFromServer. The displayed list is
 * shared by reference with ArrayAdapter and with ConversationFilter, while copyConversationList
 * keeps a snapshot of the unfiltered rows. publishResults replaces the displayed list's contents,
 * and the overridden notifyDataSetChanged refreshes the snapshot only when the change did not come
 * from the filter, so callers that edit the list must call notifyDataSetChanged to keep the
 * snapshot current.
 */
package com.velderel.fjhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.http.HttpPost;
import com.common.http.model.GsonObjModel;
import com.common.util.BitmapHelp;
import com.common.util.DlgUtil;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.utils.DateUtils;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.lidroid.xutils.http.RequestParams;
import com.velderel.fjhealth.R;
import com.velderel.fjhealth.model.MyFriendsInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会话adapter
 *
 */
public class ChatHistoryAdapter extends ArrayAdapter<EMConversation> {
	private LayoutInflater inflater;
	private List<EMConversation> conversationList;
	/**
	 * Snapshot of the full, unfiltered rows; an empty filter prefix restores it, and
	 * notifyDataSetChanged refreshes it except right after a filter publish.
	 */
	private List<EMConversation> copyConversationList;
	private ConversationFilter conversationFilter;
	/**
	 * Set by publishResults just before it calls notifyDataSetChanged, so the filtered rows are
	 * not copied over the snapshot; reset after every call.
	 */
	private boolean notiyfyByFilter;
	private Context mContext;

	public ChatHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		// The same list object ArrayAdapter displays, so clearing or refilling it here changes
		// getCount and getItem directly.
		conversationList = objects;
		copyConversationList = new ArrayList<EMConversation>();
		// A separate list, so filtering that empties conversationList leaves this copy intact.
		copyConversationList.addAll(objects);
		inflater = LayoutInflater.from(context);
	}
	String getStrng(Context context, int resId) {
		return context.getResources().getString(resId);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_chat_history, null);
			holder.tv_nickName = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.iv_head= (ImageView) convertView.findViewById(R.id.iv_head);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EMConversation conversation = getItem(position);
		// 获取用户username或者群组groupid
		
		if(conversation.getMsgCount()!=0){
			EMMessage message = conversation.getLastMessage();
			// The plain digest is run through SmileUtils.getSmiledText and set as SPANNABLE so any
			// spans it returns are kept in the view.
			holder.tv_content.setText(SmileUtils.getSmiledText(getContext(), getMessageDigest(message, (this.getContext()))),
					TextView.BufferType.SPANNABLE);
			// getMsgTime is in milliseconds and is wrapped in a Date for DateUtils to format.
			holder.tv_date.setText(DateUtils.getTimestampString(mContext,new Date(message.getMsgTime())));
		}
		
		// Nickname and avatar are filled in asynchronously for one-to-one chats; a reply for a
		// conversation the row no longer shows is dropped.
		holder.hxid = conversation.getUserName();
		// Each bind of a one-to-one row sends a new request, so scrolling back to a row fetches
		// its info again; text and avatar left from the view's previous conversation remain until
		// the reply arrives.
		if(!conversation.getIsGroup()){
			getUserInfoFromServer(convertView,holder,conversation.getUserName());
		}else if(conversation.getIsGroup()){
			// A group that the local group manager no longer holds (e.g. one left) shows its id.
			EMGroup	group = EMGroupManager.getInstance().getGroup(conversation.getUserName());
			holder.tv_nickName .setText((group == null ? conversation.getUserName() : group.getGroupName())+"");
			BitmapHelp.displayOnImageView(mContext, holder.iv_head, "", R.drawable.group_icon, R.drawable.group_icon);
		}
			
		
		
		return convertView;
	}
	
	/**
	 * 从服务器获取好友信息
	 * 
	 */
	private void getUserInfoFromServer(View convertView, final ViewHolder holder,final String hxid){
		// The server id is the hxid with every occurrence of the literal "fukang" removed.
		String userid = hxid.replaceAll("fukang", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", userid);
		new HttpPost<GsonObjModel<List<MyFriendsInfo>>>(
				"/service/index.php?controller=friend", params, mContext) {

			@Override
			public void onParseSuccess(
					GsonObjModel<List<MyFriendsInfo>> Info, String orgStr) {
				// 解析json
				if ("10000".equals(Info.code) && hxid.equals(holder.hxid)) {
					// Only the first entry of resultCode is used.
					MyFriendsInfo friendsInfo = Info.resultCode.get(0);
					holder.tv_nickName .setText(friendsInfo.nickname);
					BitmapHelp.displayOnImageView(mContext, holder.iv_head, friendsInfo.pic, R.drawable.ic_head, R.drawable.ic_head);
				} else if ("20000".equals(Info.code)) {
					// Only code 20000 raises a toast; any other code, or a 10000 reply whose hxid
					// no longer matches the row, leaves the row unchanged.
					DlgUtil.showToastMessage(mContext, "错误信息:" + Info.message);
				}
			}

			@Override
			public void onParseError(GsonObjModel<String> Info, String orgStr) {
				DlgUtil.showToastMessage(mContext, "错误信息:" + Info.message);
			}
		};
	}

	/**
	 * Caches the row's child views on the view tag; hxid records the conversation the row last
	 * bound so late server replies can be matched against it.
	 */
	static final class ViewHolder {
		TextView tv_nickName;
		TextView tv_content;
		TextView tv_date;
		ImageView iv_head;
		String hxid;
	}

	/**
	 * 获取决定ui的参数
	 * 
	 * @param message
	 *            消息
	 * @param context
	 * @return 消息摘要
	 */
	private String getMessageDigest(EMMessage message, Context context) {
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			// A received location is formatted with the sender's id and returned at once; a sent
			// one uses location_prefix without formatting.
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = getStrng(context,R.string.location_recv);
				digest = String.format(digest, message.getFrom());
				return digest;
			} else {
				digest = getStrng(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			// The picture label is followed directly by the image's file name.
			digest = getStrng(context,R.string.picture) + imageBody.getFileName();
			break;
		case VOICE:// 语音消息
			digest = getStrng(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getStrng(context, R.string.video);
			break;
		case TXT: // 文本消息
			// A text message whose is_voice_call attribute is true (false when absent) is prefixed
			// with the voice_call label.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getStrng(context,R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getStrng(context, R.string.file);
			break;
		default:
			// Any other message type yields an empty digest.
			return "";
		}

		return digest;
	}

	@Override
	public Filter getFilter() {
		// Created once and reused, bound to conversationList rather than to the snapshot.
		if (conversationFilter == null) {
			conversationFilter = new ConversationFilter(conversationList);
		}
		return conversationFilter;
	}

	private class ConversationFilter extends Filter {
		/**
		 * Holds the same list object the adapter displays, so a non-empty prefix searches whatever
		 * rows are currently shown, possibly an earlier filter's result.
		 */
		List<EMConversation> mOriginalValues = null;

		public ConversationFilter(List<EMConversation> mList) {
			mOriginalValues = mList;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (mOriginalValues == null) {
				mOriginalValues = new ArrayList<EMConversation>();
			}
			// An empty or null prefix undoes filtering by returning the snapshot.
			if (prefix == null || prefix.length() == 0) {
				results.values = copyConversationList;
				results.count = copyConversationList.size();
			} else {
				String prefixString = prefix.toString();
				final int count = mOriginalValues.size();
				final ArrayList<EMConversation> newValues = new ArrayList<EMConversation>();

				for (int i = 0; i < count; i++) {
					final EMConversation value = mOriginalValues.get(i);
					String username = value.getUserName();
					// 群组会话按群名匹配
					EMGroup group = EMGroupManager.getInstance().getGroup(username);
					// Groups the manager no longer holds are matched by their id instead.
					if (group != null) {
						username = group.getGroupName();
					}
					
					// First match against the whole, non-splitted value
					if (username.startsWith(prefixString)) {
						newValues.add(value);
					} else {
						// Example: group name "Health Team" with prefix "Te" fails the whole-name
						// test, then split gives "Health" and "Team", and "Team" matches; matching
						// is case-sensitive.
						final String[] words = username.split(" ");
						final int wordCount = words.length;

						// Start at index 0, in case username starts with space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread after performFiltering, which Filter runs on a worker
				// thread; the list is emptied and refilled in place because ArrayAdapter reads
				// this same object.
				conversationList.clear();
			conversationList.addAll((List<EMConversation>) results.values);
			// A non-empty result sets the flag so the override below keeps the snapshot; an empty
			// result only invalidates and never calls the override.
			if (results.count > 0) {
				notiyfyByFilter = true;
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// A change made outside the filter copies the current rows into the snapshot, so later
		// empty-prefix filters restore them.
		if (!notiyfyByFilter) {
			copyConversationList.clear();
			copyConversationList.addAll(conversationList);
		}
		notiyfyByFilter = false;
	}
}
