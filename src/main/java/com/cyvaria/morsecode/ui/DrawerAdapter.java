/*
 * Supplies the drawer's rows, one per DrawerItem, with a title and a tinted icon. A row is
 * inflated only when the list offers no recycled view, and its views are cached in a ViewHolder
 * stored as the row's tag. The row at selectedPosition gets theme_primary_dark for its title and
 * icon; every other row gets black text and a gray icon. setSelectedPosition moves the highlight
 * and redraws the list. The context must be an Activity, because getView casts it to get an
 * inflater.
 */
package com.cyvaria.morsecode.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigalpha.com.bigalpha.morsegurulite.R;

/**
 * Adapter class for drawer menu
 */
public class DrawerAdapter extends ArrayAdapter<DrawerItem> {
    private Context context;
    private int layoutRes;
    /**
     * Index of the highlighted row; -1, which MainActivity can pass, matches no row, so nothing is
     * highlighted.
     */
    private int selectedPosition;

    public DrawerAdapter(final Context context, final int layoutRes,
                         final DrawerItem[] items, final int selectedPosition) {
        super(context, layoutRes, items);
        this.context = context;
        this.layoutRes = layoutRes;
        this.selectedPosition = selectedPosition;
    }

    void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Reflect newly selected menu
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;
        // A null convertView means no row can be recycled; inflating with attachToRoot false
        // leaves the ListView to attach the row, and the tagged holder spares later calls the
        // findViewById lookups.
        if (null == rowView) {
            // A context that is not an Activity makes this cast throw ClassCastException.
            final Activity activity = (Activity) context;
            final LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(layoutRes, parent, false);
            holder = new ViewHolder();
            holder.title = rowView.findViewById(R.id.title);
            holder.icon = rowView.findViewById(R.id.icon);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        final DrawerItem item = getItem(position);
        // For a null item, the text and icon left over from the row's previous use stay in place.
        if (null != item) {
            holder.title.setText(item.getTitleRes());
            holder.icon.setImageResource(item.getIconRes());
        }
        // Color selected menu
        final int titleColor = position == selectedPosition ?
                rowView.getResources().getColor(R.color.theme_primary_dark) :
                rowView.getResources().getColor(android.R.color.black);
        // Both colors are set on every call, in either branch, because a recycled row may still
        // carry the highlight of another position.
        final int iconColor = position == selectedPosition ?
                rowView.getResources().getColor(R.color.theme_primary_dark) :
                rowView.getResources().getColor(R.color.drawer_icon_gray);
        holder.title.setTextColor(titleColor);
        holder.icon.setColorFilter(iconColor);
        return rowView;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
    }
}
