/*
 * Adapts one of the editor's four tattoo id arrays to a gallery: the constructor picks the array
 * once, and getView turns each id into an image view.
 */
package innov.tatto.my.pic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows the tattoos of one category (0 wrist, 1 neck, 2 back, 3 shoulder) in the editor's
 * gallery, from the same arrays that its item click handler applies.
 */
public class ObjectAdapter extends BaseAdapter {
    private final Context context;
    private final int[] tattooIds;

    public ObjectAdapter(Context context, int category) {
        this.context = context;
        // The context must be the editor itself, or the cast throws, and a category outside 0 to 3
        // throws on indexing.
        InnovFunEditingActivity editor = (InnovFunEditingActivity) context;
        tattooIds = new int[][]{editor.wristTattooIds, editor.neckTattooIds, editor.backTattooIds,
                editor.shoulderTattooIds}[category];
    }

    @Override
    public int getCount() {
        return tattooIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable resource id, boxed, while the item id is just the position.
        return tattooIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is an image view.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT,
                Gallery.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(tattooIds[position]);
        return imageView;
    }
}
