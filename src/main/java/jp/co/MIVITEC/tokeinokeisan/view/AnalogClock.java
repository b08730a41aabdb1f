/*
 * Custom view that draws a clock face with hour and minute hand drawables and animates the hands
 * from twelve o'clock to a set time. setTime and attaching to a window both call startAnimation.
 * startAnimation computes the targets in hour and minute units, resets the angles and starts two
 * Handlers. Each handler tick advances a static angle by a step and invalidates the view, and
 * onDraw turns those angles into rotations. Angles, targets, steps and animating flags are static,
 * so all AnalogClock instances share one animation state. needsBoundsUpdate makes onDraw recompute
 * drawable bounds after a size, face or time change.
 */
package jp.co.MIVITEC.tokeinokeisan.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Random;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.ClockDialImages;

/**
 * アナログ時計の UI クラス.<br>
 * <p>
 * AnalogClock クラスは、アナログ時計を表示するための UI クラスです。 文字盤・長針・短針は独立した Drawable になっています。
 * </p>
 * 
 * @attr R.styleable#AnalogClock_hour アナログ時計の文字盤に表示する時間。
 * @attr R.styleable#AnalogClock_minute アナログ時計の文字盤に表示する分
 * 
 */
@RemoteViews.RemoteView
public class AnalogClock extends View {

	/**
	 * Each handler clears its flag once its hand reaches the target. While the flag is false, that
	 * handler no longer reschedules itself.
	 */
	static boolean hourAnimating, minuteAnimating;

	/**
	 * Targets are in hours and minutes, not degrees. Steps are the units added on each tick.
	 */
	static float minuteTarget, hourTarget, hourStep = 0.7f, minuteStep = 2f;
	static float minuteAngle = 0F; // 現在の角度
	static float hourAngle = 0F; // 現在の角度

	/**
	 * Set when the drawables or the size change. onDraw consumes it on one frame and recomputes
	 * the bounds of all three drawables.
	 */
	private boolean needsBoundsUpdate;
	private Drawable faceDrawable, hourHandDrawable, minuteHandDrawable;
	/**
	 * Intrinsic size of the face loaded in the constructor, used only by onMeasure.
	 * setFaceResource does not change it.
	 */
	private int faceWidth, faceHeight;
	private Context context;
	private Resources resources;
	private Resources.Theme theme;
	private Random random = new Random();

	// One handler per hand, so a new start replaces the running tick instead of adding one.
	private final HourHandHandler hourHandHandler = new HourHandHandler(this);
	private final MinuteHandHandler minuteHandHandler = new MinuteHandHandler(this);

	// デフォルトの文字盤の背景イメージ
	private int faceResId = ClockDialImages.dialImages[ClockDialImages.index];

	private int hour = 0;
	private int minute = 0;
	private int second = 0;

	public AnalogClock(Context context) {
		this(context, null);
	}

	public AnalogClock(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The face id comes from the field initializer of faceResId, so it is the ClockDialImages
	 * entry current when the view is created.
	 */
	public AnalogClock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		this.resources = context.getResources();
		this.theme = context.getTheme();

		// 属性を取得（0: 時、1: 分）
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AnalogClock);
		// Both default to 0.
		hour = a.getInt(R.styleable.AnalogClock_hour, 0);
		minute = a.getInt(R.styleable.AnalogClock_minute, 0);

		// 文字盤・長針・短針の要素を取得
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The overload that takes a theme exists only from API 21. Older releases use the
			// one-argument form.
			faceDrawable = resources.getDrawable(faceResId, theme);
			hourHandDrawable = resources.getDrawable(
					R.drawable.clock_hand_hour, theme);
			minuteHandDrawable = resources.getDrawable(
					R.drawable.clock_hand_minute, theme);
		} else {
			faceDrawable = resources.getDrawable(faceResId);
			hourHandDrawable = resources.getDrawable(R.drawable.clock_hand_hour);
			minuteHandDrawable = resources
					.getDrawable(R.drawable.clock_hand_minute);
		}

		// 文字盤の本来のサイズを取得する
		faceWidth = faceDrawable.getIntrinsicWidth();
		faceHeight = faceDrawable.getIntrinsicHeight();

		// 役割を終えた属性は解放する
		a.recycle();
	}

	/**
	 * Chooses the background image that setTime applies. When the dial-image setting is off, it
	 * returns badge_dummy. Otherwise it returns a uniformly random entry of dialImagesExtended. An
	 * empty array would make nextInt throw IllegalArgumentException.
	 */
	private int getRandomBackImage() {
		final int randomIndex;
		final int backImage;
		if (!AppSettings.readClockDialImage)
			backImage = R.drawable.badge_dummy;
		else {
			randomIndex = random
					.nextInt(ClockDialImages.dialImagesExtended.length);
			backImage = ClockDialImages.dialImagesExtended[randomIndex];
		}
		return backImage;
	}

	private void startAnimation() {
		// 時計の針アニメーションの目標位置を設定
		minuteTarget = minute + second / 60.0f;
		// Example: hour 3 and minute 30 give minuteTarget 30 and hourTarget 3.5.
		hourTarget = hour + minuteTarget / 60.0f;

		needsBoundsUpdate = true;

		// アナログ時計の針のアニメーション
		hourAngle = 0F; // init
		// The step grows with the hour; at hour 3 it is 0.3, so 3.5 is reached after about 11
		// ticks. Hour 0 takes the step of hour 1, since a step of 0 would never arrive.
		hourStep = Math.max(hour, 1) * 0.1F;

		// Minute 30 falls in the 30–39 band, so the step is 1.6. The hand makes 18 steps to 28.8,
		// and the next tick snaps it to 30. Any minute outside 0–49, negatives included, gets step
		// 2.
		minuteAngle = 0F; // init
		// 分に応じて長針の1ステップの移動量を決める
		if (minute >= 0 && minute < 10)
			minuteStep = 1;
		else if (minute >= 10 && minute < 20)
			minuteStep = 1.2f;
		else if (minute >= 20 && minute < 30)
			minuteStep = 1.4f;
		else if (minute >= 30 && minute < 40)
			minuteStep = 1.6f;
		else if (minute >= 40 && minute < 50)
			minuteStep = 1.8f;
		else
			minuteStep = 2;
		
		// アニメーションしない場合は針を目標位置に置く
		if(!AppSettings.clockHandAnim){
			// With animation off, each hand's first tick finds no full step left. That tick snaps
			// to the target, clears the flag and redraws, and the message it posts then does
			// nothing.
			hourAngle = hourTarget;
			minuteAngle = minuteTarget;
		}

		// The flags are raised before posting so the first tick runs. A delay of 0 queues that
		// tick behind the current work on the handler's looper.
		hourAnimating = true;
		minuteAnimating = true;
		hourHandHandler.removeMessages(0);
		hourHandHandler.sendEmptyMessageDelayed(0, 0);
		minuteHandHandler.removeMessages(0);
		minuteHandHandler.sendEmptyMessageDelayed(0, 0);
	}

	/**
	 * 文字盤の描画要素を指定します。
	 * 
	 * @param faceResId
	 *            アナログ時計の文字盤に表示する drawable ファイル（背景）の ID。
	 */
	public void setFaceResource(int faceResId) {
		// 引数を描画要素に設定
		this.faceResId = faceResId;

		// 文字盤の要素を取得
		if(resources == null)resources = this.context.getResources();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			faceDrawable = resources.getDrawable(faceResId, theme);
		} else {
			faceDrawable = resources.getDrawable(faceResId);
		}
		// The new face gets its bounds on the next draw.
		needsBoundsUpdate = true;
		invalidate();
	}

	/**
	 * アナログ時計の文字盤に表示する時刻を設定します。
	 * 
	 * @param hour
	 *            アナログ時計の文字盤に表示する時間。
	 * @param minute
	 *            アナログ時計の文字盤に表示する分。
	 */
	public void setTime(int hour, int minute) {
		// Restarts the hand animation from zero and replaces the view background. The face
		// drawable itself is left unchanged.
		this.hour = hour;
		this.minute = minute;
		startAnimation();
		setBackgroundResource(getRandomBackImage());
	}

	@Override
	protected void onAttachedToWindow() {
		// A clock inflated from XML therefore animates to its hour and minute attributes once it
		// is shown.
		super.onAttachedToWindow();

		// アナログ時計の針アニメーションのパラメータを設定
		startAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The flag is read and cleared up front, so bounds are recomputed on one frame only.
		// Rotation alone never needs new bounds.
		boolean changed = needsBoundsUpdate;

		if (changed) {
			needsBoundsUpdate = false;
		}

		boolean scaled = false;

		int availableWidth = getRight() - getLeft();
		int availableHeight = getBottom() - getTop();

		int x = availableWidth / 2;
		int y = availableHeight / 2;

		final Drawable face = faceDrawable;
		int w = face.getIntrinsicWidth();
		int h = face.getIntrinsicHeight();

		// Scales down only, never up. For example, a 400 px face in a 300x500 view gets min(0.75,
		// 1.25) = 0.75, applied around the center.
		if (availableWidth < w || availableHeight < h) {
			scaled = true;

			float scale = Math.min((float) availableWidth / (float) w,
					(float) availableHeight / (float) h);
			canvas.save();
			canvas.scale(scale, scale, x, y);
		}

		if (changed) {
			// Bounds center each drawable at its intrinsic size. Scaling is done by the canvas, so
			// the bounds never depend on the scale.
			face.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
		}
		face.draw(canvas);

		// 短針を回転と初期位置（原点）に戻す
		canvas.save();
		// hourAngle is in hours: 3.5 maps to 3.5 / 12 * 360 = 105 degrees clockwise from the
		// drawable's resting direction.
		canvas.rotate(hourAngle / 12.0f * 360.0f, x, y);

		// 短針の矩形を決定する
		if (changed) {
			w = hourHandDrawable.getIntrinsicWidth();
			h = hourHandDrawable.getIntrinsicHeight();
			hourHandDrawable.setBounds(x - (w / 2), y - (h / 2), x + (w / 2),
					y + (h / 2));
		}
		hourHandDrawable.draw(canvas);
		canvas.restore();

		// 長針を回転と初期位置（原点）に戻す
		canvas.save();
		// minuteAngle is in minutes: 30 maps to 180 degrees.
		canvas.rotate(minuteAngle / 60.0f * 360.0f, x, y);

		// 長針の矩形を決定する
		if (changed) {
			w = minuteHandDrawable.getIntrinsicWidth();
			h = minuteHandDrawable.getIntrinsicHeight();
			minuteHandDrawable.setBounds(x - (w / 2), y - (h / 2), x + (w / 2),
					y + (h / 2));
		}
		minuteHandDrawable.draw(canvas);
		canvas.restore();

		// Pops the scale save, after each hand has popped its own rotation save.
		if (scaled) {
			canvas.restore();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		float scaleWidth = 1, scaleHeight = 1;

		// Shrinks only under an EXACTLY or AT_MOST limit smaller than the face, using one factor
		// for both axes to keep the shape. For example, a 400x400 face with AT_MOST 300 width and
		// unspecified height gives scale 0.75. That requests 300x300 before resolveSize.
		if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < faceWidth) {
			scaleWidth = (float) widthSize / (float) faceWidth;
		}

		if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < faceHeight) {
			scaleHeight = (float) heightSize / (float) faceHeight;
		}

		final float scale = Math.min(scaleWidth, scaleHeight);
		setMeasuredDimension(resolveSize((int) (faceWidth * scale), widthMeasureSpec),
				resolveSize((int) (faceHeight * scale), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Makes the next draw recenter the bounds for the new size.
		needsBoundsUpdate = true;
	}
}
