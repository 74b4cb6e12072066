/*
 * Shows the shared message list in a RecyclerView, choosing the row layout by each message's type
 * and binding only its text. The adapter reads the caller's list live on every call, so its item
 * count and view types always match the list's current contents.
 */
package cn.norrerix.ott.speech.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.norrerix.ott.speech.R;
import cn.norrerix.ott.speech.bean.MessageBean;

import java.util.LinkedList;

/**
 * 语音面板的对话列表：用户说的话（TYPE_INPUT）和助手的回答（其余）用不同的行布局。
 * 直接显示传入的列表（不复制），列表变化后由界面 notify。
 */
public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {

    /**
     * DDSService 收到的最近一次对话状态（如 avatar.listening）。
     */
    public static volatile String mState;

    private final LinkedList<MessageBean> mList;

    public DialogAdapter(LinkedList<MessageBean> list) {
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The message type is used as the view type, so RecyclerView keeps input and output rows
        // in separate recycle pools and never binds one kind into the other's layout.
        return mList.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type but TYPE_INPUT, TYPE_OUTPUT included, gets the output layout.
        int layout = viewType == MessageBean.TYPE_INPUT
                ? R.layout.speech_dialog_input_item : R.layout.speech_dialog_output_item;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both layouts need a TextView with id tv_text, since ViewHolder looks it up by that id in
        // either.
        holder.text.setText(mList.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            text = itemView.findViewById(R.id.tv_text);
        }
    }
}
