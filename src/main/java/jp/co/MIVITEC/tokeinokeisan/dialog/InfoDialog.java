/*
 * Shows a paged view over an array of CalcInfoItem entries, each giving a title, two texts and an
 * image resource. The current page is tracked in index. The prev and next listeners move index
 * with wrap-around and then call updateContent to redraw. The close listener dismisses the dialog.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.MIVITEC.tokeinokeisan.R;

public class InfoDialog extends Dialog {

	TextView titleView;
	TextView text1View;
	ImageView imageView;
	TextView text2View;
	Button prevButton;
	Button nextButton;
	Button closeButton;
	
	/**
	 * This is the position in infos and must stay within 0 to infos.length-1, because
	 * updateContent indexes the array directly. An empty array therefore fails when the first page
	 * is drawn.
	 */
	int index = 0;

	CalcInfoItem[] infos;
	
	public InfoDialog(Context context, CalcInfoItem[] infos) {
		super(context, R.style.Theme_InfoDialog);
		setContentView(R.layout.dialog_info);
		
		// Widens the window to full screen width after the content view is set, while the height
		// follows the content.
		getWindow().setLayout(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		this.infos = infos;
		
		titleView = (TextView)findViewById(R.id.info_dialog_title);
		text1View = (TextView)findViewById(R.id.info_dialog_text1);
		imageView = (ImageView)findViewById(R.id.info_dialog_image);
		text2View = (TextView)findViewById(R.id.info_dialog_text2);
		prevButton = (Button)findViewById(R.id.info_dialog_prev_button);
		nextButton = (Button)findViewById(R.id.info_dialog_next_button);
		closeButton = (Button)findViewById(R.id.info_dialog_close_button);
		
		// This call must come after the views are looked up, because it writes into them. It shows
		// page 0 first.
		updateContent();
		
		prevButton.setOnClickListener(new InfoPrevListener(this, infos));
		nextButton.setOnClickListener(new InfoNextListener(this, infos));
		closeButton.setOnClickListener(new InfoCloseListener(this));
		
	}

	/**
	 * Redraws all four views from the entry at index. Callers change index first and then call
	 * this.
	 */
	final void updateContent() {
		
		titleView.setText(infos[index].title);
		text1View.setText(infos[index].text1);
		imageView.setImageResource(infos[index].imageResource);
		text2View.setText(infos[index].text2);
		
	}

}
