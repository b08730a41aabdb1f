/*
 * Binds NaviItem entries to rows of the navigation list, reusing the row view the list passes in
 * and filling its image and text from the item at that position.
 */
package jp.co.MIVITEC.tokeinokeisan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.MIVITEC.tokeinokeisan.R;

public class NaviAdapter extends ArrayAdapter {

	private LayoutInflater inflater;

	public NaviAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The adapter is raw, so every item must be a NaviItem or this cast throws.
		NaviItem item = (NaviItem) getItem(position);

		if (convertView == null) {
			// Only a missing row is inflated; a recycled row keeps its views and just gets new
			// content below.
			convertView = inflater.inflate(R.layout.navi_list_item, null);
		}

		ImageView image = (ImageView) convertView
				.findViewById(R.id.image);
		image.setImageBitmap(item.getImage());

		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(item.getText());

		return convertView;
	}

}
