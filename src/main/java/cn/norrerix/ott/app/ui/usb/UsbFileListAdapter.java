package cn.norrerix.ott.app.ui.usb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.bangtv.ott.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter for the list of files in a directory which will be
 * used to populate the listview for this activity.
 */
public class UsbFileListAdapter extends ArrayAdapter<File> {
    private List<File> files;
    private File currentDir;
    private LayoutInflater inflater;
    /**
     * Directories sort before files. Within each group, names compare case-insensitively, so
     * "a.mp4" comes before "B.mp4".
     */
    private Comparator<File> comparator = new Comparator<File>(){
        public int compare(File f1, File f2){
            //put directories first
            if (f1.isDirectory() && !f2.isDirectory()){
                return -1;
            }else if (f2.isDirectory() && !f1.isDirectory()){
                return 1;
            }else{
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        }
    };

    /**
     * The base ArrayAdapter gets no objects, so getCount and getItem are overridden to read from
     * files.
     */
    public UsbFileListAdapter(Context context, File currentDir){
        super(context, R.layout.usb_list_item);
        this.currentDir = currentDir;
        this.files = new ArrayList<>();

        inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        refresh();
    }

    public void refresh(){
        // currentDir must be a readable directory. listFiles returns null otherwise, and
        // Arrays.asList then throws. The list is fixed-size, but sorting in place is allowed.
        files = Arrays.asList(currentDir.listFiles());
        Collections.sort(files, comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        //don't recreate the view if recycling exists
        if(view == null){
            // attachToRoot is false because the ListView adds the row itself.
            view = inflater.inflate(R.layout.usb_list_item, parent, false);
        }

        TextView typeTextView = (TextView) view.findViewById(R.id.type_text_view);
        TextView nameTextView = (TextView) view.findViewById(R.id.name_text_view);

        File file = files.get(position);

        //change the text displayed for type depending on if the entry
        //is a file or a directory
        if (file.isDirectory()) {
            typeTextView.setText("文件夹");
        } else {
            typeTextView.setText("文件");
        }

        //replace the name label with the name of the entry
        nameTextView.setText(file.getName());

        return view;
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    public File getCurrentDir() {
        return currentDir;
    }
}
