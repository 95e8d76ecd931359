/*
 * List adapter that builds each menu row from two parallel arrays. The label at a position comes
 * from items and the drawable resource ID from icons, so both arrays must be in the same order and
 * icons needs at least as many entries as items.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class MenuAdapter extends ArrayAdapter {

    private final Context context;
    private final String[] items;
    private final int[] icons;

    public MenuAdapter(Context context, String[] items, int[] icons) {
        super(context, R.layout.zwa_menu_item, items);
        this.context = context;
        this.items = items;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // reused.
        View rowView = inflater.inflate(R.layout.zwa_menu_item, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.text1);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon1);

        String item = items[position];
        textView.setText(item);

        // If icons is shorter than items, this index throws ArrayIndexOutOfBoundsException.
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(), icons[position], null);
        imageView.setImageDrawable(icon);

        return rowView;
    }
}
