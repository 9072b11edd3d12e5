/*
 * Grid adapter that shows a fixed set of four drawables, one per cell, using the item_grid layout.
 */
package app.randomchat.call;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.live.talkgirl.freechat.random.call.R;

public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * The array length sets getCount, so there are 4 cells at positions 0 to 3.
     */
    public int[] drawableIds = new int[]{R.drawable.d11, R.drawable.d22, R.drawable.d33, R.drawable.d44};

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return this.drawableIds.length;
    }

    /**
     * Both the item and its id are just the position.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and convertView is never reused. With a null
        // parent, the layout params of item_grid's root are not applied.
        View cell = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_grid, null, false);
        ((ImageView) cell.findViewById(R.id.image_view_grid)).setImageResource(this.drawableIds[position]);
        return cell;
    }
}
