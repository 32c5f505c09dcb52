/*
 * Builds the music player page of the launcher as a fragment whose whole view tree is assembled in
 * code by onCreateView. Sizes come from Launcher.instance's screen dimensions: a seventh of the
 * height is left for the dock, and most offsets are fractions of the remaining content height or
 * of the width. The method first creates decorative custom-drawn views (arrow bar, ring, curved
 * disc, two side link panels with plus and minus dials). It then takes the shared music panel from
 * DockPanelBuilder.tabPageViews, moves it into the new root, and clears, resizes and refills its
 * child views. Launcher.instance, the music panel and DockPanelBuilder.prefs must already exist
 * when the view is created.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.TextStyler;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;

import music.EqualizerView;

import app.dial.DashedDialView;
import app.home.pages.TouchHandler;
import app.widget.ArrowBarView;
import app.widget.CurveIcon;
import app.widget.LinkView;
import app.widget.ListIcon;
import app.widget.RingIndicatorView;
import util.MathUtil;

public class MusicPlayerFragment extends Fragment
{
	/**
	 * Public static control views: each onCreateView call overwrites them with the views of the
	 * latest build, so they can be read without a reference to the fragment.
	 */
	public static CurveIcon centerDiscView;
	public static LinkView leftSideView;
	public static LinkView adjustControlView;
	public static RelativeLayout shuffleButtonView, repeatButtonView, playButtonView;
	public static RelativeLayout previousButtonView, nextButtonView;

	/**
	 * Set in onCreateView and used across the whole build; dimenUnit is a sixtieth of the width,
	 * for example 1200 px wide gives 20.
	 */
	public int screenWidth, contentHeight, dimenUnit;
	public Context context;
	public Typeface typeface;

	/**
	 * Adds nothing to the superclass call; all setup happens in onCreateView.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Children are added in order and a RelativeLayout draws them in that order, so views added
	 * later (the music panel and its controls) are drawn over the ring, disc and side panels.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		context = requireContext();

		this.screenWidth = Launcher.instance.screenWidth;
		this.dimenUnit = this.screenWidth / 60;

		String colorCode = Launcher.instance.getThemeColor();
		int screenHeight = Launcher.instance.screenHeight;
		typeface = Launcher.instance.getTypeface();

		// Integer division: a 1920 px tall screen gives a 274 px dock and a contentHeight of 1646,
		// the size of the returned root.
		int dockPanelHeight = screenHeight / 7;
		this.contentHeight = screenHeight - dockPanelHeight;

		// A float tenth of the content height, 164.6 for 1646; it places the song title.
		float topMargin = contentHeight / 10f;
		RelativeLayout.LayoutParams params;

		// The root of the page, sized to the full width and the content height; it is the value
		// onCreateView returns.
		final RelativeLayout mainPanel;
		{
			mainPanel = new RelativeLayout(context);
			params = new RelativeLayout.LayoutParams(screenWidth, contentHeight);
			mainPanel.setLayoutParams(params);
			mainPanel.setBackgroundColor(Color.TRANSPARENT);
		}

		final RelativeLayout upperPanelView;
		{
			upperPanelView = new RelativeLayout(context);
			// With a 1200 px width and dimenUnit 20, this strip is 1100 by 120; the rule is added
			// after setLayoutParams but goes on the same params object, so the layout still reads
			// it.
			params = new RelativeLayout.LayoutParams(screenWidth - (5 * dimenUnit), screenWidth / 10);
			upperPanelView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			upperPanelView.setY(2 * dimenUnit);
			upperPanelView.setBackgroundColor(Color.TRANSPARENT);
			mainPanel.addView(upperPanelView);
		}

		// The arrow bar gets the same 1100 by 120 size as its holder and fills it.
		final ArrowBarView upArrowView = new ArrowBarView(screenWidth - (5 * dimenUnit),
			screenWidth / 10, 1, requireContext(), colorCode);
		params = new RelativeLayout.LayoutParams(screenWidth - (5 * dimenUnit), screenWidth / 10);
		upArrowView.setLayoutParams(params);
		upArrowView.setBackgroundColor(Color.TRANSPARENT);

		// Like every custom-drawn view built here, it is registered with Launcher.panelRefs before
		// or right after being added.
		Launcher.panelRefs.register(upArrowView);

		upperPanelView.addView(upArrowView);

		// A square half the screen wide, 600 by 600 for a 1200 px width, centered and then pushed
		// down by contentHeight/17 (96 for 1646).
		int circleWidth = screenWidth / 2;
		int circleHeight = circleWidth;
		final RelativeLayout circleLayout = new RelativeLayout(context);
		{
			params = new RelativeLayout.LayoutParams(circleWidth, circleHeight);
			circleLayout.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			circleLayout.setY(contentHeight / 17);
		}

		{
			final RingIndicatorView ringView = new RingIndicatorView(context);
			ringView.setOnTouchListener(
				new TouchHandler(ringView, context, 2));
			ringView.attached = false;
			ringView.label = colorCode;
			// drawing geometry is only set up for a view with a size
			if (circleWidth != 0 && circleHeight != 0) {
				ringView.diameter = circleWidth;
				int lineUnit = circleWidth / 30;
				ringView.centerY = ringView.centerX = circleWidth / 2;
				ringView.strokeWidth = circleWidth / 8;
				ringView.inset = lineUnit / 4;
				ringView.margin = circleWidth / 16;
				ringView.bounds = new RectF();
				ringView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			}
			params = new RelativeLayout.LayoutParams(circleWidth, circleHeight);
			ringView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			ringView.setBackgroundColor(Color.TRANSPARENT);

			Launcher.panelRefs.register(ringView);

			circleLayout.addView(ringView);
		}
		mainPanel.addView(circleLayout);

		{
			// Width is five eighths of the screen: 1200 gives 600 + 150 = 750; with contentHeight
			// 1646 the height is 235, percentageHeight 329 and yPos 425.
			int centerViewWidth = screenWidth / 2 + (screenWidth / 8);
			int centerViewHeight = contentHeight / 7;
			int percentageHeight = (contentHeight * 20) / 100;
			int yPos = percentageHeight + (contentHeight / 17);

			centerDiscView = new CurveIcon(context);
			centerDiscView.setOnTouchListener(
				new TouchHandler(centerDiscView, context, 9));
			centerDiscView.attached = false;
			centerDiscView.label = colorCode;
			// drawing geometry is only set up for a view with a size
			if (centerViewWidth != 0 && centerViewHeight != 0) {
				centerDiscView.width = centerViewWidth;
				centerDiscView.height = centerViewHeight;
				// For a 750 px width the unit is 22, giving leftX 22, radius 5, centerY 33 and
				// rightX 728.
				int unit = centerViewWidth / 33;
				centerDiscView.leftX = unit;
				centerDiscView.radius = unit / 4;
				centerDiscView.centerY = unit * 3 / 2;
				centerDiscView.rightX = centerViewWidth - unit;
				centerDiscView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				centerDiscView.path = new Path();
			}
			params = new RelativeLayout.LayoutParams(
				centerViewWidth, centerViewHeight);
			centerDiscView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Half the view height plus yPos: 117.5 + 425 = 542.5 for the numbers above; the play,
			// previous and next buttons later reuse these same sums.
			centerDiscView.setY((centerViewHeight / 2f) + yPos);
			// Prefixing "00" to the six-digit theme color gives a zero alpha, so the background is
			// fully transparent; colorCode must be six hex digits or Color.parseColor throws
			// IllegalArgumentException.
			centerDiscView.setBackgroundColor(Color.parseColor("#00" + colorCode));

			Launcher.panelRefs.register(centerDiscView);

			mainPanel.addView(centerDiscView);
		}

		{
			// Left panel: a sixth of the width by half the content height, 200 by 823 for 1200 by
			// 1646, centered vertically and shifted down by contentHeight/17.
			int radarWidth = screenWidth / 6;
			int radarHeight = contentHeight / 2;
			int yPos = contentHeight / 17;
			leftSideView = new LinkView(radarWidth, radarHeight, 1, context, colorCode);
			params = new RelativeLayout.LayoutParams(radarWidth, radarHeight);
			leftSideView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			leftSideView.setY(yPos);

			leftSideView.setBackgroundColor(Color.TRANSPARENT);

			Launcher.panelRefs.register(leftSideView);

			mainPanel.addView(leftSideView);
		}

		{
			// Same size as the left panel; it is moved to the right edge (x 1000 for 1200 px) and
			// rotated 180 degrees so it mirrors the left one.
			int radarWidth = screenWidth / 6;
			int radarHeight = contentHeight / 2;
			int yPos = contentHeight / 17;
			adjustControlView = new LinkView(radarWidth, radarHeight,
				1, context, colorCode);

			params = new RelativeLayout.LayoutParams(radarWidth, radarHeight);
			adjustControlView.setLayoutParams(params);

			params.addRule(RelativeLayout.CENTER_VERTICAL);

			adjustControlView.setX(screenWidth - radarWidth);
			adjustControlView.setY(yPos);
			adjustControlView.setBackgroundColor(Color.TRANSPARENT);
			adjustControlView.setRotation(180);

			Launcher.panelRefs.register(adjustControlView);

			// tdWidth is five panel widths and tdHeight an eighth of it: 200 gives 1000 and 125,
			// so each dial is a 125 px square.
			int tdWidth = radarWidth * 5;
			int tdHeight = tdWidth / 8;
			DashedDialView upper_targetDotView = new DashedDialView(
				tdHeight, tdHeight, context, colorCode);
			upper_targetDotView.setLayoutParams(
				new RelativeLayout.LayoutParams(tdHeight, tdHeight));

			// x is 200 - 125 - 20 = 55 inside the panel; because the panel is rotated about its
			// center, this dial ends up near the panel's inner edge.
			upper_targetDotView.setX((radarWidth - (tdWidth / 8.0F)) - dimenUnit);
			// In panel coordinates this sits 12 percent below the middle (411.5 + 98.8 = 510.3),
			// but the 180 degree rotation shows it above the middle, which is why the plus dial is
			// the upper one.
			upper_targetDotView.setY((radarHeight / 2.0F) + ((12 * radarHeight) / 100.0F));

			upper_targetDotView.setBackgroundColor(Color.TRANSPARENT);
			adjustControlView.addView(upper_targetDotView);

			Launcher.panelRefs.register(upper_targetDotView);

			TextStyler.applyColors(upper_targetDotView,
				"000000", colorCode, 0);

			// 3 * 20 / 2 = 30 px of padding on every side of the plus and minus icons inside the
			// 125 px dials.
			int padding = 3 * dimenUnit / 2;
			ImageView upIConImageView = new ImageView(context);
			params = new RelativeLayout.LayoutParams(tdHeight, tdHeight);
			upIConImageView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			upIConImageView.setPadding(padding, padding, padding, padding);
			upIConImageView.setImageResource(R.drawable.add);
			upper_targetDotView.addView(upIConImageView);

			DashedDialView lower_targetDotView = new DashedDialView(
				tdHeight, tdHeight, context, colorCode);
			lower_targetDotView.setLayoutParams(
				new RelativeLayout.LayoutParams(tdHeight, tdHeight));
			lower_targetDotView.setX((radarWidth - (tdWidth / 8.0F)) - dimenUnit);
			// 24 percent above the middle in panel coordinates (411.5 - 197.5 = 214.0), which the
			// rotation turns into a position below the middle.
			lower_targetDotView.setY((radarHeight / 2.0F) - ((24 * radarHeight) / 100.0F));

			lower_targetDotView.setBackgroundColor(Color.TRANSPARENT);
			adjustControlView.addView(lower_targetDotView);

			Launcher.panelRefs.register(lower_targetDotView);

			TextStyler.applyColors(lower_targetDotView,
				"000000", colorCode, 0);

			ImageView lowerIConImageView = new ImageView(context);
			params = new RelativeLayout.LayoutParams(tdHeight, tdHeight);
			lowerIConImageView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			lowerIConImageView.setImageResource(R.drawable.minus_white);
			lowerIConImageView.setPadding(padding, padding, padding, padding);
			lower_targetDotView.addView(lowerIConImageView);

			mainPanel.addView(adjustControlView);
		}

		{
			// A view can have only one parent, and addView throws IllegalStateException if it
			// already has one, so the shared music panel is detached from any earlier parent
			// before being added here.
			View musicView = DockPanelBuilder.tabPageViews.musicPanel;
			params = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			musicView.setLayoutParams(params);
			musicView.setBackgroundColor(Color.TRANSPARENT);

			ViewGroup parentViewGroup = (ViewGroup) musicView.getParent();
			if (parentViewGroup != null)
				parentViewGroup.removeView(musicView);

			mainPanel.addView(musicView);
		}

		{
			// Only the layout params of the base and song list back views are replaced; their
			// parents are not changed by this block.
			View musicViewBack = DockPanelBuilder.tabPageViews.musicPanel.getMusicBaseView();
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			musicViewBack.setLayoutParams(params);
			musicViewBack.setBackgroundColor(Color.TRANSPARENT);


			View itemsViewListBack = DockPanelBuilder.tabPageViews.musicPanel.getMusicSongListBackView();
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			itemsViewListBack.setLayoutParams(params);
		}

		{
			// For 1200 by 1646 this gives textViewPadding 30, textHalfPadding 15 and
			// contentHeigtSeven 117 (contentHeight / 14).
			int textViewPadding = screenWidth / 40;
			int textHalfPadding = textViewPadding / 2;
			int contentHeigtSeven = contentHeight / 14;
			TextView songName =
				DockPanelBuilder.tabPageViews.musicPanel.getSongNameView();
			params = new RelativeLayout.LayoutParams(screenWidth, contentHeigtSeven);
			songName.setLayoutParams(params);
			songName.setPadding(textHalfPadding, textHalfPadding, textHalfPadding, textHalfPadding);
			songName.setY(topMargin);
			songName.setText(context.getResources().getString(R.string.Unknown));
			// A marquee only scrolls on a single-line TextView that is selected or focused, so
			// single line and setSelected(true) are both needed for the title to move.
			songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			songName.setMarqueeRepeatLimit(5000);
			songName.setSingleLine(true);
			songName.setSelected(true);
			songName.setGravity(Gravity.CENTER | Gravity.BOTTOM);
			songName.setMaxLines(1);
			songName.setTextColor(Color.WHITE);
			// Title text size starts at screenWidth / 50 (24 for 1200) and the singer line below
			// uses screenWidth / 55 (21), both with the launcher's font size offset.
			TextStyler.applyTextStyle(songName, screenWidth / 50,
				Launcher.instance.getFontSizeOffset(),
				"FFFFFF", typeface, 0);

			TextView singerName =
				DockPanelBuilder.tabPageViews.musicPanel.getSingerNameView();
			params = new RelativeLayout.LayoutParams(screenWidth,
				contentHeigtSeven);
			singerName.setLayoutParams(params);
			singerName.setPadding(textHalfPadding, textHalfPadding, textHalfPadding, textHalfPadding);
			// The singer line starts at 164.6 + 117.6 = 282.2, right where the title line's height
			// ends.
			singerName.setY((contentHeight / 10f) + (contentHeight / 14f));
			singerName.setText(context.getResources().getString(R.string.Unknown));
			singerName.setEllipsize(TextUtils.TruncateAt.END);
			singerName.setMaxLines(1);
			singerName.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			singerName.setTextColor(Color.WHITE);
			TextStyler.applyTextStyle(singerName, screenWidth / 55,
				Launcher.instance.getFontSizeOffset(),
				"FFFFFF", typeface, 0);

			// seekBarTopMargin is 90 + 7 = 97 for a 30 px padding; the bar is half the screen wide
			// (600).
			int seekBarHeight = Launcher.instance.baseUnit * 4;
			int seekBarTopMargin = textViewPadding * 3 + (textViewPadding / 4);
			int seekBarWidth = screenWidth - (screenWidth / 2);
			params = new RelativeLayout.LayoutParams(seekBarWidth, seekBarHeight);
			DockPanelBuilder.tabPageViews.musicPanel.getSeekBarView().setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Subtracting two base units, half the bar height, centers the bar on
			// seekBarTopMargin; the time labels use the same center line below.
			DockPanelBuilder.tabPageViews.musicPanel.getSeekBarView().setY(seekBarTopMargin - (Launcher.instance.baseUnit * 2));

			int textWidth = screenWidth / 6;
			TextView songStartTime =
				DockPanelBuilder.tabPageViews.musicPanel.getSongStartTimeView();
			params = new RelativeLayout.LayoutParams(textWidth, seekBarHeight);
			songStartTime.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			songStartTime.setGravity(Gravity.CENTER);
			songStartTime.setText("00:00");
			songStartTime.setTextColor(Color.WHITE);
			songStartTime.setMaxLines(1);
			songStartTime.setEllipsize(TextUtils.TruncateAt.END);
			// The offset is half the bar width plus half the label width, -(300 + 100) = -400 for
			// 1200 px, placing the start label against the bar's left end; the end label mirrors
			// it at +400.
			songStartTime.setX((-seekBarWidth / 2f) - (textWidth / 2f));
			songStartTime.setTypeface(Launcher.instance.getTypeface());
			songStartTime.setY(seekBarTopMargin - (seekBarHeight / 2f));

			TextView songEndTime =
				DockPanelBuilder.tabPageViews.musicPanel.getSongEndTimeView();
			params = new RelativeLayout.LayoutParams(textWidth, seekBarHeight);
			songEndTime.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			songEndTime.setGravity(Gravity.CENTER);
			songEndTime.setText("00:00");
			songEndTime.setTextColor(Color.WHITE);
			songEndTime.setMaxLines(1);
			songEndTime.setEllipsize(TextUtils.TruncateAt.END);
			songEndTime.setX((seekBarWidth / 2f) + (textWidth / 2f));
			songEndTime.setTypeface(Launcher.instance.getTypeface());
			songEndTime.setY(seekBarTopMargin - (seekBarHeight / 2f));

			// 300 by 109 for 1200 by 1646; xPos 600 - 150 = 450 centers the button, and yPos lifts
			// it one dimenUnit above the bottom edge.
			int imageWidth = screenWidth / 4;
			int imageHeight = contentHeight / 15;
			int xPos = (screenWidth / 2) - (imageWidth / 2);
			int yPos = -(dimenUnit);

			RelativeLayout bottomPanel =
				DockPanelBuilder.tabPageViews.musicPanel.getSongsListButtonView();
			// This panel and the other music panel holders below are reused, so children added by
			// an earlier build are cleared before new ones are added.
			bottomPanel.removeAllViews();
			bottomPanel.setLayoutParams(
				new RelativeLayout.LayoutParams(imageWidth, imageHeight));
			// The params just set are fetched back as the same object, so the bottom rule applies
			// to them.
			params = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bottomPanel.setX(xPos);
			bottomPanel.setY(yPos);
			bottomPanel.setBackgroundColor(Color.TRANSPARENT);

			Typeface iconFont = Launcher.instance.getTypeface();
			ListIcon settingIcon = new ListIcon(context);
			// The label stays empty unless the icon has a size; with 300 by 109 the block sets
			// endX 20, inset 5, lowerY 104 and a 60 px text size.
			settingIcon.text = "";
			settingIcon.attached = false;
			settingIcon.label = colorCode;
			settingIcon.typeface = iconFont;
			// drawing geometry and label are only set up for a view with a size
			if (imageWidth != 0 && imageHeight != 0) {
				settingIcon.width = imageWidth;
				settingIcon.height = imageHeight;
				settingIcon.endX = imageWidth / 15;
				settingIcon.inset = settingIcon.endX / 4;
				settingIcon.lowerY = imageHeight - settingIcon.inset;
				settingIcon.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				settingIcon.path = new Path();
				settingIcon.text = settingIcon.getContext().getResources().getString(R.string.list);
				settingIcon.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
				settingIcon.textPaint.setColor(Color.WHITE);
				settingIcon.textPaint.setStyle(Paint.Style.FILL);
				settingIcon.textPaint.setTextSize(settingIcon.endX * 3);
			}
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				imageWidth, imageHeight);
			settingIcon.setLayoutParams(p);
			settingIcon.setBackgroundColor(Color.TRANSPARENT);
			Launcher.panelRefs.register(settingIcon);
			bottomPanel.addView(settingIcon);


			int albumWidth = screenWidth / 2;
			int topMargin1 = contentHeight / 17;

			RelativeLayout albumView =
				DockPanelBuilder.tabPageViews.musicPanel.getAlbumButtonView();
			albumView.removeAllViews();

			// Three quarters of half the width: 1200 gives 600 and an album square of 450, shared
			// by the holder, the inner layout and the image.
			int albumSize = albumWidth * 3 / 4;
			params = new RelativeLayout.LayoutParams(
				albumSize, albumSize);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			albumView.setLayoutParams(params);
			albumView.setY(topMargin1);

			RelativeLayout nodeImageViewLayout = new RelativeLayout(context);
			{
				params = new RelativeLayout.LayoutParams(
					albumSize, albumSize);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				nodeImageViewLayout.setLayoutParams(params);
				nodeImageViewLayout.setBackgroundColor(Color.TRANSPARENT);
			}

			ImageView cartoonImageView = new ImageView(context);
			{
				params = new RelativeLayout.LayoutParams(
					albumSize, albumSize);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				cartoonImageView.setLayoutParams(params);
				cartoonImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cartoonImageView.setAdjustViewBounds(true);
				// The image keeps a dimenUnit margin on each side inside the 450 px square and is
				// center-cropped to fill the rest.
				cartoonImageView.setPadding(dimenUnit, dimenUnit, dimenUnit, dimenUnit);
				cartoonImageView.setImageResource(R.drawable.music_node);
				nodeImageViewLayout.addView(cartoonImageView);
			}
			albumView.addView(nodeImageViewLayout);

			// 600 by 235 for 1200 by 1646; classicNodeMargin is 164 + 235 = 399, placing the
			// equalizer below the singer line.
			int classicNodeWidth = screenWidth / 2;
			int classicNodeHeight = contentHeight / 7;
			int classicNodeMargin = contentHeight / 10 + classicNodeHeight;

			EqualizerView classicNode = DockPanelBuilder.tabPageViews.musicPanel.getEqualizerView();
			classicNode.removeAllViews();
			params = new RelativeLayout.LayoutParams(classicNodeWidth,
				classicNodeHeight);
			classicNode.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			classicNode.setBackgroundColor(Color.TRANSPARENT);
			Launcher.panelRefs.register(classicNode);
			classicNode.setY(classicNodeMargin);

			// These repeat the center disc sums: onECH 750, ecrR 235, onECT 329 and onECM 425, so
			// the three playback buttons line up with the disc.
			int onECR = screenWidth / 2;
			int onECH = onECR + (screenWidth / 8);
			int ecrR = contentHeight / 7;
			int onECT = (contentHeight * 20) / 100;
			int onECM = contentHeight / 17 + onECT;

			RelativeLayout onECB = DockPanelBuilder.tabPageViews.musicPanel
				.getPlayButtonView();
			// onECB and playButtonView come from the same getter; children are cleared first, then
			// the field takes the view.
			onECB.removeAllViews();
			playButtonView = DockPanelBuilder.tabPageViews.musicPanel.getPlayButtonView();
			// The play button is a fifth of 750, 150 px square, at 425 + 117.5 + 23.5 = 566.
			params = new RelativeLayout.LayoutParams(onECH / 5, onECH / 5);
			playButtonView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			playButtonView.setY((onECM + ((ecrR) / 2f)) + (ecrR / 10f));

			playButtonView.setBackgroundColor(Color.TRANSPARENT);

			DashedDialView playDashedDial =
				new DashedDialView(onECH / 5, onECH / 5, context, colorCode);
			{
				RelativeLayout.LayoutParams dashDivideParams =
					new RelativeLayout.LayoutParams(onECH / 5, onECH / 5);
				playDashedDial.setLayoutParams(dashDivideParams);
				playDashedDial.setBackgroundColor(Color.TRANSPARENT);
			}

			playButtonView.addView(playDashedDial);

			Launcher.panelRefs.register(playDashedDial);

			TextStyler.applyColors(playDashedDial,
				"000000", colorCode, 0);

			int playbuttonvi = MathUtil.mulDivPlus(dimenUnit, 3, 4, dimenUnit);
			ImageView backgroundOnEC =
				new ImageView(context);
			params = new RelativeLayout.LayoutParams(
				onECH / 5, onECH / 5);
			backgroundOnEC.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			backgroundOnEC.setPadding(playbuttonvi, playbuttonvi, playbuttonvi, playbuttonvi);
			backgroundOnEC.setImageResource(R.drawable.play);

			// Inserted at index 0, so the play icon is drawn before, and beneath, any other child
			// of the dial.
			playDashedDial.addView(backgroundOnEC, 0);

			previousButtonView =
				DockPanelBuilder.tabPageViews.musicPanel.getPreviousButtonView();
			previousButtonView.removeAllViews();
			// Previous and next are a sixth of 750, 125 px square, placed at x -250 and +250 and y
			// 542.5 - 19.6 = 522.9, slightly higher than the play button.
			params = new RelativeLayout.LayoutParams(
				(onECH / 6), (onECH / 6));
			previousButtonView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			previousButtonView.setX(-onECH / 3f);
			previousButtonView.setY((onECM + ((ecrR) / 2f)) - (ecrR / 12f));
			previousButtonView.setBackgroundColor(Color.TRANSPARENT);

			DashedDialView previousDashedDial =
				new DashedDialView(onECH / 6, onECH / 6, context, colorCode);
			{
				RelativeLayout.LayoutParams dashDivideParams =
					new RelativeLayout.LayoutParams(onECH / 6, onECH / 6);
				previousDashedDial.setLayoutParams(dashDivideParams);
				previousDashedDial.setBackgroundColor(Color.TRANSPARENT);
			}

			previousButtonView.addView(previousDashedDial, 0);

			Launcher.panelRefs.register(previousDashedDial);

			TextStyler.applyColors(previousDashedDial, "000000", colorCode, 0);

			// 30 px of padding for the previous and next icons, the same as the side panel icons.
			int padding = 3 * dimenUnit / 2;
			{
				ImageView reverseButtonImageView = new ImageView(context);
				params = new RelativeLayout.LayoutParams(
					(onECH / 6), (onECH / 6));
				reverseButtonImageView.setLayoutParams(params);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				reverseButtonImageView.setPadding(padding, padding, padding, padding);

				reverseButtonImageView.setImageResource(R.drawable.previous);

				previousDashedDial.addView(reverseButtonImageView, 0);
			}

			nextButtonView =
				DockPanelBuilder.tabPageViews.musicPanel.getNextButtonView();
			nextButtonView.removeAllViews();
			params = new RelativeLayout.LayoutParams(
				(onECH / 6), (onECH / 6));
			nextButtonView.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			nextButtonView.setX(onECH / 3f);
			nextButtonView.setY((onECM + ((ecrR) / 2f)) - (ecrR / 12f));
			nextButtonView.setBackgroundColor(Color.TRANSPARENT);

			DashedDialView nextDashedDial =
				new DashedDialView(onECH / 6, onECH / 6, context, colorCode);
			{
				RelativeLayout.LayoutParams dashDivideParams =
					new RelativeLayout.LayoutParams(onECH / 6, onECH / 6);
				nextDashedDial.setLayoutParams(dashDivideParams);
				nextDashedDial.setBackgroundColor(Color.TRANSPARENT);
			}

			nextButtonView.addView(nextDashedDial, 0);

			Launcher.panelRefs.register(nextDashedDial);

			TextStyler.applyColors(nextDashedDial, "000000", colorCode, 0);

			{
				ImageView nextButtonImageView = new ImageView(context);
				params = new RelativeLayout.LayoutParams(
					(onECH / 6), (onECH / 6));
				nextButtonImageView.setLayoutParams(params);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				nextButtonImageView.setPadding(padding, padding, padding, padding);

				nextButtonImageView.setImageResource(R.drawable.next);
				nextDashedDial.addView(nextButtonImageView, 0);
			}

			// The same 200 by 823 cell as the side panels; viewHeight1 is five eighths of 200, so
			// repeat and shuffle are 125 px squares.
			int viewWidth = screenWidth / 6;
			int viewHeight = contentHeight / 2;
			topMargin1 = contentHeight / 17;

			repeatButtonView =
				DockPanelBuilder.tabPageViews.musicPanel.getRepeatButtonView();
			repeatButtonView.removeAllViews();

			int viewHeight1 = (5 * viewWidth) / 8;

			params = new RelativeLayout.LayoutParams(viewHeight1, viewHeight1);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			repeatButtonView.setLayoutParams(params);
			// 32 percent of 823 is 263.4, so the repeat button sits 411.5 - 263.4 = 148.1 above
			// the shifted center line, at 96 - 148.1 = -52.1.
			repeatButtonView.setY(topMargin1
				- ((viewHeight / 2f) - ((32 * viewHeight) / 100f)));
			// 200 - 125 - 20 = 55, the same inner offset the side panel dials use.
			repeatButtonView.setX((viewWidth - (5 * viewWidth) / 8f)
				- dimenUnit);

			TextStyler.applyColors(repeatButtonView,
				"000000", colorCode, 0);

			DashedDialView dashedDivide =
				new DashedDialView(viewHeight1, viewHeight1, context,
					colorCode);
			{
				dashedDivide.setLayoutParams(
					new RelativeLayout.LayoutParams(viewHeight1, viewHeight1));
				dashedDivide.setBackgroundColor(Color.TRANSPARENT);
			}
			Launcher.panelRefs.register(dashedDivide);

			repeatButtonView.addView(dashedDivide);

			// The repeat and shuffle icons get one dimenUnit (20) of padding, less than the 30
			// used for the other buttons.
			padding = dimenUnit;
			{
				ImageView repeateIcon = new ImageView(context);
				params = new RelativeLayout.LayoutParams(viewHeight1, viewHeight1);
				repeateIcon.setLayoutParams(params);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				repeateIcon.setImageResource(R.drawable.repeate_image);
				repeateIcon.setPadding(padding, padding, padding, padding);
				repeatButtonView.addView(repeateIcon);
				// Repeat state defaults to off when the preference is missing; on tints the icon
				// with the theme color, off tints it white, and colorCode must be valid hex for
				// Color.parseColor.
				boolean isRepeatOn = DockPanelBuilder.prefs.
					getBoolean(R.string.pref_key__is_repeat_on, false);
				if (isRepeatOn)
					repeateIcon.setColorFilter(Color.parseColor("#" + colorCode));
				else
					repeateIcon.setColorFilter(Color.parseColor("#FFFFFF"));
			}

			shuffleButtonView =
				DockPanelBuilder.tabPageViews.musicPanel.getShuffleButtonView();
			shuffleButtonView.removeAllViews();

			params = new RelativeLayout.LayoutParams(viewHeight1, viewHeight1);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			shuffleButtonView.setLayoutParams(params);
			// The mirror of the repeat offset, 96 + 148.1 = 244.1, so shuffle sits the same
			// distance below the center line.
			shuffleButtonView.setY((float) (topMargin1)
				+ ((viewHeight / 2f) - ((32 * viewHeight) / 100f)));
			shuffleButtonView.setX((viewWidth - (5 * viewWidth) / 8f)
				- dimenUnit);

			TextStyler.applyColors(shuffleButtonView,
				"000000", colorCode, 0);

			DashedDialView dashedDivide1 =
				new DashedDialView(viewHeight1, viewHeight1,
					context, colorCode);
			{
				dashedDivide1.setLayoutParams(
					new RelativeLayout.LayoutParams(viewHeight1, viewHeight1));
				dashedDivide1.setBackgroundColor(Color.TRANSPARENT);
			}
			Launcher.panelRefs.register(dashedDivide1);

			shuffleButtonView.addView(dashedDivide1);

			ImageView shuffleIcon = new ImageView(context);
			params = new RelativeLayout.LayoutParams(viewHeight1, viewHeight1);
			shuffleIcon.setLayoutParams(params);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			shuffleIcon.setImageResource(R.drawable.shuffel_image);
			shuffleIcon.setPadding(padding, padding, padding, padding);
			shuffleButtonView.addView(shuffleIcon);
			// Shuffle state is read from the prefs helper rather than by key, with the same theme
			// color or white tint.
			boolean isShuffleOn = DockPanelBuilder.prefs.isShuffleOn();
			if (isShuffleOn)
				shuffleIcon.setColorFilter(Color.parseColor("#" + colorCode));
			else
				shuffleIcon.setColorFilter(Color.parseColor("#FFFFFF"));
		}

		// Returned as the fragment's root; the static button fields now point at the controls
		// placed in it.
		return mainPanel;
	}

}
