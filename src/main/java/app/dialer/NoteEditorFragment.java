/*
 * Builds the notes tab's content each time the fragment's view is created. It puts the notes
 * view's shared full-screen holder into a transparent root, then refills the other holders the
 * notes view hands out with newly drawn widgets: the start button, the add-note dialog, the save
 * button, the title and description fields, the notes list and its heading button. Sizes come from
 * Launcher.instance screen metrics, so the launcher must be set up before onCreateView runs. The
 * holders outlive each build, so each one is detached, emptied or trimmed before new children go
 * in. At the end, the stored note list decides whether the start button or the list holder is made
 * visible.
 */
package app.dialer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dial.DashedDialView;
import util.MathUtil;
import app.util.AppState;
import app.util.TextStyler;
import app.widget.AddNoteView;
import app.widget.DrawableBox;
import app.widget.LabelBox;
import app.widget.ShapeView;
import app.widget.ZoomButton;

import com.lw.highstyletablauncher.Launcher;
import com.lw.highstyletablauncher.R;
import com.lw.highstyletablauncher.customkeyboard.CustomKeyboard;

import java.util.ArrayList;

/**
 * Its public fields are written at the top of onCreateView and read by the later steps of that
 * same build, so they hold no meaning before the first view is created.
 */
public class NoteEditorFragment extends Fragment {

    public Context context;
    /**
     * The screen height minus a seventh of it, in integer pixels; for example, 1920 - 1920/7 =
     * 1920 - 274 = 1646. Every full-panel holder is this tall, and buttonHeight and the list row
     * height are fractions of it.
     */
    public int contentHeight;
    /**
     * A sixtieth of the screen width, for example 20 px on a 1200 px wide screen; the title row
     * and its zoom button are made this much narrower than the screen.
     */
    public int margin;
    /**
     * Passed as the label of the save box and as the colour argument of the list's shape view; the
     * other widgets fetch getThemeColor again themselves.
     */
    public String themeColor;

    /**
     * Created only when TextStyler reports the custom keyboard as enabled and null otherwise, so
     * each registerEditText call below sits behind the same check.
     */
    public CustomKeyboard keyboard;

    /**
     * Only defers to the superclass; all building happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * requireContext and requireActivity throw IllegalStateException when the fragment is not
     * attached, so this must only run while it is attached to an activity.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        margin = Launcher.instance.screenWidth/60;
        themeColor = Launcher.instance.getThemeColor();
        contentHeight = Launcher.instance.screenHeight-(Launcher.instance.screenHeight/7);
        // The keyboard is made before the two text fields exist so that both can be registered
        // with it further down.
        if(TextStyler.isCustomKeyboardEnabled())
            keyboard = new CustomKeyboard(requireActivity(), requireContext(), R.xml.qwerty_layout);

        RelativeLayout contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,contentHeight);
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);

        // The same holder object is handed out on every build, so it may still sit in the root of
        // an earlier build.
        View notesFullScreenBV = DockPanelBuilder.tabPageViews.notesView.getNotesFullScreenBV();
        RelativeLayout.LayoutParams fullScreenLayoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,contentHeight);
        notesFullScreenBV.setLayoutParams(fullScreenLayoutParams);

        // Android refuses to add a view that already has a parent (addView throws
        // IllegalStateException), so the holder is detached from its old parent first.
        if( DockPanelBuilder.tabPageViews.notesView.getNotesFullScreenBV().getParent()!=null)
            ((ViewGroup)DockPanelBuilder.tabPageViews.notesView.getNotesFullScreenBV().getParent()).removeView(DockPanelBuilder.tabPageViews.notesView.getNotesFullScreenBV());
        contentLayout.addView(notesFullScreenBV);

        RelativeLayout addNoteStartButtonBV = DockPanelBuilder.tabPageViews.notesView.getAddNoteStartButtonBV();
        // The start button is 35% by 25% of the screen width, for example 420 by 300 px at a width
        // of 1200, and is centred in its parent.
        RelativeLayout.LayoutParams addNoteStartLayoutParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth *35/100,Launcher.instance.screenWidth *25/100);
        addNoteStartLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addNoteStartButtonBV.setLayoutParams(addNoteStartLayoutParam);
        // Emptied so that a repeated build does not stack a second copy of the label and dial.
        addNoteStartButtonBV.removeAllViews();

        LinearLayout addNoteStartLayout = new LinearLayout(context);
        addNoteStartLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addNoteStartLayout.setGravity(Gravity.CENTER);
        int padding = Launcher.instance.basePadding;
        addNoteStartLayout.setPadding(padding,padding,padding,padding);
        addNoteStartLayout.setOrientation(LinearLayout.VERTICAL);
        addNoteStartButtonBV.addView(addNoteStartLayout);

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        textView.setPadding(5,Launcher.instance.basePadding,5,5);
        textView.setText(context.getResources().getString(R.string.addnote));
        TextStyler.applyTextStyle(textView,20,Launcher.instance.getFontSizeOffset(),Launcher.instance.accentColor,Launcher.instance.getTypeface(),1);
        addNoteStartLayout.addView(textView);

        // A ninth of the screen width, for example 133 px at 1200; it sizes both the start
        // button's dial and the add icon inside it.
        int containerDim = Launcher.instance.screenWidth/9;

        DashedDialView dashedDialView = new DashedDialView(containerDim,containerDim,context,Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams dialViewParam = new RelativeLayout.LayoutParams(containerDim,containerDim);
        dashedDialView.setBackgroundColor(Color.TRANSPARENT);
        dashedDialView.setLayoutParams(dialViewParam);
        dialViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each custom-drawn widget built here is passed to Launcher.panelRefs.register; the plain
        // ImageViews and EditTexts are not.
        Launcher.panelRefs.register(dashedDialView);
        addNoteStartLayout.addView(dashedDialView);

        ImageView addIcon = new ImageView(context);
        RelativeLayout.LayoutParams addIconParam = new RelativeLayout.LayoutParams(containerDim,containerDim);
        addIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addIcon.setLayoutParams(addIconParam);
        addIcon.setImageResource(R.drawable.add);
        int p = Launcher.instance.basePadding *2;
        addIcon.setPadding(p,p,p,p);
        // The icon is the same size as the dial and is padded by twice basePadding, so it draws
        // inside the dial's area.
        dashedDialView.addView(addIcon);

        // A tenth of contentHeight, for example 1646/10 = 164. It sets the dialog's row grid: the
        // add-note bar and save button on row 0, the title at y = buttonHeight and the description
        // from y = 2 * buttonHeight.
        int buttonHeight = contentHeight/10;
        RelativeLayout addNotesDialogBV = DockPanelBuilder.tabPageViews.notesView.getAddNotesDialogBV();
        RelativeLayout.LayoutParams addNoteDialogLayoutParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,contentHeight);
        addNotesDialogBV.setLayoutParams(addNoteDialogLayoutParam);
        // An opaque black background, so nothing behind the dialog shows through it.
        addNotesDialogBV.setBackgroundColor(Color.BLACK);
        // The holder's save, title and description containers come first; what an earlier build
        // added after them goes, so a repeated build does not stack a second copy.
        addNotesDialogBV.removeViews(3, addNotesDialogBV.getChildCount() - 3);

        // The label box covers the whole dialog. Its drawing fields are set directly after
        // construction rather than through the constructor.
        LabelBox labelBox = new LabelBox(requireContext());
        labelBox.attached = false;
        labelBox.typeface = Launcher.instance.getTypeface();
        labelBox.label = Launcher.instance.getThemeColor();
        labelBox.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelBox.width = Launcher.instance.screenWidth;
        labelBox.height = contentHeight;
        labelBox.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelBox.path = new Path();
        // A thirtieth of the screen width, for example 40 px at 1200.
        labelBox.strokeWidth = Launcher.instance.screenWidth/30;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,contentHeight);
        labelBox.setLayoutParams(param);
        labelBox.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(labelBox);
        addNotesDialogBV.addView(labelBox);

        // The add-note bar is the screen width minus one button square. That leaves the right-hand
        // buttonHeight square free for the save button, which is aligned to the parent's right
        // edge.
        AddNoteView addNoteView = new AddNoteView(requireContext(),Launcher.instance.screenWidth-buttonHeight,buttonHeight,Launcher.instance.getTypeface(),Launcher.instance.getThemeColor());
        param = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth-buttonHeight,buttonHeight);
        addNoteView.setLayoutParams(param);
        Launcher.panelRefs.register(addNoteView);
        addNoteView.setBackgroundColor(Color.TRANSPARENT);
        addNotesDialogBV.addView(addNoteView);


        RelativeLayout saveNoteButtonBV = DockPanelBuilder.tabPageViews.notesView.getSaveNoteButtonBV();
        RelativeLayout.LayoutParams saveButtonLayoutParam = new RelativeLayout.LayoutParams(buttonHeight,buttonHeight);
        saveNoteButtonBV.setLayoutParams(saveButtonLayoutParam);
        saveButtonLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        saveNoteButtonBV.setBackgroundColor(Color.TRANSPARENT);
        saveNoteButtonBV.removeAllViews();

        DrawableBox saveBox = new DrawableBox(requireContext());
        saveBox.attached = false;
        saveBox.label = themeColor;
        // width and height of the save box are both buttonHeight
        if (buttonHeight != 0) {
            saveBox.width = buttonHeight;
            saveBox.height = buttonHeight;
            // Worked example: buttonHeight 164 gives unit 164/30 = 5, halfIcon 75 and center 82.
            // The check icon's bounds are 7..157 on both axes, a 150 px square centred in the 164
            // px box. Integer division trims the icon slightly below the box size.
            int unit = buttonHeight/30;
            saveBox.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            saveBox.paint.setStyle(Paint.Style.FILL);
            Drawable checkIcon = saveBox.getResources().getDrawable(R.drawable.right_check);
            saveBox.icon = checkIcon;
            int halfIcon = unit*15;
            int center = buttonHeight/2;
            checkIcon.setBounds(center-halfIcon,center-halfIcon,center+halfIcon,center+halfIcon);
        }
        param = new RelativeLayout.LayoutParams(buttonHeight,buttonHeight);
        saveBox.setLayoutParams(param);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        saveBox.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(saveBox);
        saveNoteButtonBV.addView(saveBox);



        // The title holder is emptied before it is resized, so only the new zoom button ends up in
        // it.
        DockPanelBuilder.tabPageViews.notesView.getTitleEditTextBV().removeAllViews();
        RelativeLayout titleRelativeLayout = DockPanelBuilder.tabPageViews.notesView.getTitleEditTextBV();
        RelativeLayout.LayoutParams titleLayoutParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth-margin,buttonHeight);
        titleRelativeLayout.setLayoutParams(titleLayoutParam);
        titleLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Moved down one button height, so the title row sits directly under the add-note bar.
        titleRelativeLayout.setY(buttonHeight);

        // The zoom button is basePadding shorter than the row, which leaves a small gap inside the
        // centred title row.
        ZoomButton zoomButton = new ZoomButton(Launcher.instance.screenWidth-margin,buttonHeight- Launcher.instance.basePadding,requireContext(),Launcher.instance.getTypeface(),Launcher.instance.getThemeColor());
        param = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth-margin,buttonHeight- Launcher.instance.basePadding);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        zoomButton.setLayoutParams(param);
        zoomButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(zoomButton);
        titleRelativeLayout.addView(zoomButton,0);

        // The title fills the zoom button, sits a quarter of basePadding lower, and has twice
        // basePadding of padding on each side.
        EditText title = new EditText(context);
        title.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        title.setHint(context.getResources().getString(R.string.title));
        title.setHintTextColor(Color.LTGRAY);
        title.setY(Launcher.instance.basePadding/4f);
        title.setTypeface(Launcher.instance.getTypeface());
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setGravity(Gravity.CENTER_VERTICAL);
        int r = Launcher.instance.basePadding*2;
        title.setPadding(r,r,r,r);
        title.setTextColor(Color.WHITE);
        zoomButton.addView(title,0);

        // With the custom keyboard on, the title field is handed to it.
        if(TextStyler.isCustomKeyboardEnabled()) {
            keyboard.registerEditText(title);
        }


        // Emptied for the same reason as the title holder before it gets the new scroll container.
        DockPanelBuilder.tabPageViews.notesView.getDescriptionEditTextBV().removeAllViews();
        RelativeLayout descriptionRelativeLayout = DockPanelBuilder.tabPageViews.notesView.getDescriptionEditTextBV();
        RelativeLayout.LayoutParams descriptionLayoutParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,RelativeLayout.LayoutParams.MATCH_PARENT);
        descriptionRelativeLayout.setLayoutParams(descriptionLayoutParam);
        // The description starts two button heights down, for example y = 328 when buttonHeight is
        // 164, just below the title row, and is at least two rows tall.
        descriptionRelativeLayout.setY(buttonHeight*2);
        descriptionRelativeLayout.setMinimumHeight(buttonHeight*2);

        // The height comes from MathUtil.percentCapped with the screen width, 55, 100 and 74% of
        // the screen height, minus the bottom inset TextStyler reports. This value is both the
        // scroll container's height and the description's maximum height.
        int scrollHeight = MathUtil.percentCapped(Launcher.instance.screenWidth,55,100,(Launcher.instance.screenHeight*74/100))- TextStyler.getBottomInset();
        RelativeLayout scrollBV = new RelativeLayout(context);
        RelativeLayout.LayoutParams scrollBVParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,scrollHeight);
        scrollBV.setLayoutParams(scrollBVParam);
        descriptionRelativeLayout.addView(scrollBV,0);
        scrollBV.setBackgroundColor(Color.TRANSPARENT);


        EditText description = new EditText(context);
        description.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        description.setHint(context.getResources().getString(R.string.description));
        description.setTypeface(Launcher.instance.getTypeface());
        description.setHintTextColor(Color.LTGRAY);
        description.setBackgroundColor(Color.TRANSPARENT);
        description.setGravity(Gravity.START);
        r = Launcher.instance.basePadding;
        // The left padding is two and a half basePadding, the other sides two. For example,
        // basePadding 8 gives 20 px on the left and 16 px elsewhere (r/2 is integer division).
        description.setPadding(r*2+r/2,r*2,r*2,r*2);
        description.setTextColor(Color.WHITE);
        description.setMinimumHeight(buttonHeight*2);
        description.setMaxHeight(scrollHeight);
        scrollBV.addView(description,0);
        description.setBackgroundColor(Color.TRANSPARENT);

        if(TextStyler.isCustomKeyboardEnabled()) {
            keyboard.registerEditText(description);
        }

        // A ninth of contentHeight, for example 1646/9 = 182. It is the height of the list's shape
        // view and both sides of the heading button square.
        int show_notes_height = contentHeight/9 ;

        RelativeLayout showNotesBV = DockPanelBuilder.tabPageViews.notesView.getShowNotesBV();
        RelativeLayout.LayoutParams showNotesLayoutParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,contentHeight);
        showNotesLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        showNotesBV.setLayoutParams(showNotesLayoutParam);
        // The holder's scroll list and heading button come first, as in the dialog above.
        showNotesBV.removeViews(2, showNotesBV.getChildCount() - 2);

        ShapeView showNotesBox = new ShapeView(Launcher.instance.screenWidth,show_notes_height,1,context,themeColor);
        param = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth,show_notes_height);
        showNotesBox.setLayoutParams(param);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        showNotesBox.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(showNotesBox);
        showNotesBV.addView(showNotesBox);


        RelativeLayout addNoteHeadingButtonBV = DockPanelBuilder.tabPageViews.notesView.getAddNoteHeadingButtonBV();
        // The heading button is a show_notes_height square aligned to the parent's right edge.
        RelativeLayout.LayoutParams addNoteHeadingButtonLayoutParam = new RelativeLayout.LayoutParams(show_notes_height,show_notes_height);
        addNoteHeadingButtonBV.setLayoutParams(addNoteHeadingButtonLayoutParam);
        addNoteHeadingButtonLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A negative translation pulls the right-aligned heading button 2 * basePadding in from
        // the edge, wherever an earlier layout left it.
        addNoteHeadingButtonBV.setTranslationX(-Launcher.instance.basePadding*2);
        addNoteHeadingButtonBV.removeAllViews();

        // A tenth of the screen width, for example 120 px at 1200, so the heading dial is smaller
        // than the start button's 133 px dial.
        containerDim = Launcher.instance.screenWidth/10;

        dashedDialView = new DashedDialView(containerDim,containerDim,context,Launcher.instance.getThemeColor());
        dialViewParam = new RelativeLayout.LayoutParams(containerDim,containerDim);
        dialViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        dashedDialView.setLayoutParams(dialViewParam);
        dashedDialView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.panelRefs.register(dashedDialView);
        addNoteHeadingButtonBV.addView(dashedDialView);

        addIcon = new ImageView(context);
        addIconParam = new RelativeLayout.LayoutParams(containerDim,containerDim);
        // This icon is right-aligned and centred vertically in the dial rather than centred, and
        // it is inserted at index 0 so it lies beneath any later dial children.
        addIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
        addIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addIcon.setLayoutParams(addIconParam);
        addIcon.setImageResource(R.drawable.add);
        p = Launcher.instance.basePadding *2;
        addIcon.setPadding(p,p,p,p);
        dashedDialView.addView(addIcon,0);

        // If the list is null, neither holder's visibility is changed. Neither holder is hidden
        // here either, so any visibility an earlier build set stays in place.
        ArrayList<?> notes = AppState.notes;

        if(notes!=null) {
            // An empty list shows the start button; a list with at least one note shows the list
            // holder instead.
            if (notes.size() == 0) {
                DockPanelBuilder.tabPageViews.notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
            } else {
                DockPanelBuilder.tabPageViews.notesView.getShowNotesBV().setVisibility(View.VISIBLE);
            }
        }

        // Only the full-screen holder is a child of the returned root; this method sizes and fills
        // the other holders but does not add them to the root.
        return contentLayout;

    }
}
