/*
 * Shows received messages in a list; each row has the sender, send time, content, an unread marker
 * and a round letter avatar. getView inflates a row only when no view is offered for reuse, and
 * caches its child views in a ViewHolder stored as the root's tag. Every field is bound again from
 * the Message at that position on each call.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.entity.Message;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

import java.util.List;

public class MessageReceiveListAdapter extends ArrayAdapter<Message>
{
	private LayoutInflater	inflater;
	private Context			context;

	public MessageReceiveListAdapter(Context context, List<Message> objects)
	{
		// getView does not use the 0 resource id; it inflates item_message_receive itself.
		super(context, 0, objects);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			final LinearLayout root = (LinearLayout) inflater.inflate(
					R.layout.item_message_receive, parent, false);
			holder = ViewHolder.fromLayout(root);
			root.setTag(holder);
		} else
		{
			// A reused row already carries its holder in the tag, so the findViewById lookups are
			// not repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		final Message item = getItem(position);
		holder.userName.setText(item.getUserName());
		holder.sendTime.setText(item.getSendTime());
		holder.content.setText(item.getContent());
		String ifRead = item.getIfRead();
		// Only an ifRead of F, in either case, shows the marker; null or any other value hides it
		// with INVISIBLE, which keeps its layout space.
		if (ifRead != null && ifRead.equalsIgnoreCase("F"))
			holder.unreadMark.setVisibility(View.VISIBLE);
		else
			holder.unreadMark.setVisibility(View.INVISIBLE);

		// Builds a round drawable of size 50 from the first character of the user name, on the
		// avatar background colour; a new drawable is made on every bind.
		TextDrawable drawable = TextDrawable
				.builder()
				.beginConfig()
				.size(50)
				.endConfig()
				.buildRound(MyStringUtil.safeSubstring(item.getUserName(), 0, 1),
						context.getResources().getColor(R.color.letter_avatar_bg));
		holder.avatar.setImageDrawable(drawable);
		return holder.root;
	}

	private static class ViewHolder
	{
		private final LinearLayout	root;
		private final TextView		userName;
		private final TextView		sendTime;
		private final TextView		content;
		private final TextView		unreadMark;
		private final ImageView		avatar;

		private ViewHolder(LinearLayout root, TextView userName,
				TextView sendTime, TextView content, TextView unreadMark,
				ImageView avatar)
		{
			this.root = root;
			this.userName = userName;
			this.sendTime = sendTime;
			this.content = content;
			this.unreadMark = unreadMark;
			this.avatar = avatar;
		}

		/**
		 * Resolves the five child views once per inflated row; the caller stores the result as the
		 * row's tag.
		 */
		public static ViewHolder fromLayout(LinearLayout root)
		{
			TextView userName = (TextView) root.findViewById(R.id.user_name);
			TextView sendTime = (TextView) root.findViewById(R.id.send_time);
			TextView content = (TextView) root.findViewById(R.id.content);
			TextView unreadMark = (TextView) root.findViewById(R.id.unread_mark);
			ImageView avatar = (ImageView) root.findViewById(R.id.avatar);
			return new ViewHolder(root, userName, sendTime, content,
					unreadMark, avatar);
		}
	}
}
