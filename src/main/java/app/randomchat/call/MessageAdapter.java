/*
 * Adapter for a chat list that keeps its own list of ChatMessage alongside ArrayAdapter's storage.
 * getCount, getItem and getView all read that own list. Each row is inflated from a left layout
 * for received messages or a right layout for sent ones.
 */
package app.randomchat.call;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.live.talkgirl.freechat.random.call.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends ArrayAdapter {

    /**
     * Holds the text view of the last row built, overwritten on each getView.
     */
    public TextView messageView;

    public List<ChatMessage> messages = new ArrayList<ChatMessage>();

    public MessageAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public void add(ChatMessage message) {
        messages.add(message);
        // super.add calls ArrayAdapter's own add directly, not the override below, so there is no
        // recursion, and ArrayAdapter notifies the list of the change.
        super.add(message);
    }

    @Override
    public void add(Object object) {
        // Any object that is not a ChatMessage throws ClassCastException here.
        add((ChatMessage) object);
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int index) {
        return this.messages.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutID;
        ChatMessage message = messages.get(position);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A received message (outgoing false) goes on the left, a sent one on the right.
        if (!message.outgoing) {
            layoutID = R.layout.list_left;
        } else {
            layoutID = R.layout.list_right;
        }
        // A new row is inflated for each position; convertView is not reused.
        View row = inflater.inflate(layoutID, parent, false);
        messageView = row.findViewById(R.id.textview_talking);
        messageView.setText(message.text);
        return row;
    }
}
