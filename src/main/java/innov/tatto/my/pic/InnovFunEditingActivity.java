/*
 * Runs the photo editing screen: it shows the resized photo from InnovFunPhotoResizeActivity
 * inside a square mainLayer and lets the user switch between smudge/eraser, sticker, paint and
 * text tools, each held in its own child layer that hideAllEditors hides and the onClick branches
 * show again. A sticker pick goes from the Gallery position through the drawable id array of the
 * current category into the sticker view. A touch listener drags the text overlay within the
 * photo's bounds. Undo works on the public static undoStack, redoStack and editCount. The done
 * action captures mainLayer to a bitmap, saves it under a counter kept in SharedPreferences, has
 * the media scanner index it and passes its path to the share screen.
 */
package innov.tatto.my.pic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import innov.tatto.my.pic.gestures.InnovFunSandboxView;
import innov.tatto.my.pic.gestures.InnovFunStickerView;
import innov.tatto.my.pic.paint.InnovFunPaintingView;
import innov.tatto.my.pic.smulge.SmudgeController;

import java.util.Stack;

import yuku.ambilwarna.AmbilWarnaDialog;

public class InnovFunEditingActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, CloseListener {
    /**
     * Undo and redo entries are layer tags (layerBack, layerFront, layerMiddle). The stacks are
     * public static, so they outlive a single activity instance, and onCreate re-creates them
     * empty each time. editCount goes up for undo steps that hid a child of mainLayer, and it also
     * caps undo at maxUndoSteps.
     */
    public static Stack<Integer> undoStack, redoStack;
    public static int editCount;
    /**
     * Holds the latest capture of mainLayer made by a save. textColor starts as red in onCreate
     * and is the starting color when the text color picker opens. fileCounter is loaded from the
     * "counter" preference and names the saved image.
     */
    public static Bitmap resultBitmap;
    public static int textColor, fileCounter;
    /**
     * Being static, this keeps pointing at the img_photo view of the most recently created
     * activity. onCreate and the reset dialog both load the resized bitmap into it.
     */
    public static ImageView photoImage;
    public static int screenWidth;
    private static CloseListener closeListener;
    /**
     * Category values 0 to 2 are the ones relObject and the gallery switch use; the shoulder
     * category is written as the literal 3 in both places. layerBack, layerFront and layerMiddle
     * are the tags undoLastAction acts on. maxUndoSteps = 10 stops undo once editCount reaches 10.
     */
    private final int wristCategory = 0, neckCategory = 1, backCategory = 2, smudgeMode = 0, eraserMode = 1,
            maxUndoSteps = 10, layerBack = 0, layerFront = 1, layerMiddle = 2, layerTop = 3, layerBottom = 4;
    /**
     * There are two separate ImageExporter instances: imageExporter is used only to capture
     * mainLayer into a bitmap, and imageSaver, created first in onCreate, is used only to write
     * bitmaps to storage.
     */
    public ImageExporter imageExporter;
    private RelativeLayout objectLayer, textLayer, paintLayer, mainLayer, smudgeLayer;
    private InnovFunPaintingView paintView;
    private int paintColor;
    private Dialog textEditDialog, resetDialog;
    private AlertDialog.Builder textEditDialogBuilder, resetDialogBuilder;
    private TextStyler textStyler;
    private SmudgeController smudgeController;
    private View textEditView;
    private EditText editText;
    private InputMethodManager inputMethodManager;
    /**
     * Chooses which drawable id array a gallery tap indexes into. It is set together with every
     * setAdapter call so that it matches the adapter being shown.
     */
    private int objectCategory;
    private InnovFunStickerView stickerView;
    /**
     * Tracks the eraser toggle so the eraser button can flip its icon and the smudge controller's
     * eraser mode together. Opening smudge resets it to false.
     */
    private boolean eraserOn;
    private Gallery objectGallery;
    private int layoutSize;
    private TextView textView;
    private int topOffset;
    private InnovFunSandboxView sandboxView;
    private Toolbar toolbar;
    private ImageExporter imageSaver;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * The smudge, objects, paint and text branches set this to true, and nothing in this class
     * clears it. The smudge branch requires it to be false, so smudge opens only while no tool has
     * yet been chosen in this activity instance.
     */
    private boolean toolPanelOpen = false;
    /**
     * Drawable ids for the wrist category. The gallery click uses the tapped position directly as
     * an index, so position 0 applies news_app_wrist_tattoo_1 and position 39 applies the last
     * one.
     */
    int[]
            wristTattooIds = {
            R.drawable.news_app_wrist_tattoo_1,
            R.drawable.news_app_wrist_tattoo_2,
            R.drawable.news_app_wrist_tattoo_3,
            R.drawable.news_app_wrist_tattoo_4,
            R.drawable.news_app_wrist_tattoo_5,
            R.drawable.news_app_wrist_tattoo_6,
            R.drawable.news_app_wrist_tattoo_7,
            R.drawable.news_app_wrist_tattoo_8,
            R.drawable.news_app_wrist_tattoo_9,
            R.drawable.news_app_wrist_tattoo_10,
            R.drawable.news_app_wrist_tattoo_11,
            R.drawable.news_app_wrist_tattoo_12,
            R.drawable.news_app_wrist_tattoo_13,
            R.drawable.news_app_wrist_tattoo_14,
            R.drawable.news_app_wrist_tattoo_15,
            R.drawable.news_app_wrist_tattoo_16,
            R.drawable.news_app_wrist_tattoo_17,
            R.drawable.news_app_wrist_tattoo_18,
            R.drawable.news_app_wrist_tattoo_19,
            R.drawable.news_app_wrist_tattoo_20,
            R.drawable.news_app_wrist_tattoo_21,
            R.drawable.news_app_wrist_tattoo_22,
            R.drawable.news_app_wrist_tattoo_23,
            R.drawable.news_app_wrist_tattoo_24,
            R.drawable.news_app_wrist_tattoo_25,
            R.drawable.news_app_wrist_tattoo_26,
            R.drawable.news_app_wrist_tattoo_27,
            R.drawable.news_app_wrist_tattoo_28,
            R.drawable.news_app_wrist_tattoo_29,
            R.drawable.news_app_wrist_tattoo_30,
            R.drawable.news_app_wrist_tattoo_31,
            R.drawable.news_app_wrist_tattoo_32,
            R.drawable.news_app_wrist_tattoo_33,
            R.drawable.news_app_wrist_tattoo_34,
            R.drawable.news_app_wrist_tattoo_35,
            R.drawable.news_app_wrist_tattoo_36,
            R.drawable.news_app_wrist_tattoo_37,
            R.drawable.news_app_wrist_tattoo_38,
            R.drawable.news_app_wrist_tattoo_39,
            R.drawable.news_app_wrist_tattoo_40
    };
    /**
     * Shoulder ids, selected by the literal category 3 that the hat button sets in relObject.
     */
    int[]
            shoulderTattooIds = {
            R.drawable.news_app_shoulder_tattoo_1,
            R.drawable.news_app_shoulder_tattoo_2,
            R.drawable.news_app_shoulder_tattoo_3,
            R.drawable.news_app_shoulder_tattoo_4,
            R.drawable.news_app_shoulder_tattoo_5,
            R.drawable.news_app_shoulder_tattoo_6,
            R.drawable.news_app_shoulder_tattoo_7,
            R.drawable.news_app_shoulder_tattoo_8,
            R.drawable.news_app_shoulder_tattoo_9,
            R.drawable.news_app_shoulder_tattoo_10,
            R.drawable.news_app_shoulder_tattoo_11,
            R.drawable.news_app_shoulder_tattoo_12,
            R.drawable.news_app_shoulder_tattoo_13,
            R.drawable.news_app_shoulder_tattoo_14,
            R.drawable.news_app_shoulder_tattoo_15,
            R.drawable.news_app_shoulder_tattoo_16,
            R.drawable.news_app_shoulder_tattoo_17,
            R.drawable.news_app_shoulder_tattoo_18,
            R.drawable.news_app_shoulder_tattoo_19,
            R.drawable.news_app_shoulder_tattoo_20,
            R.drawable.news_app_shoulder_tattoo_21,
            R.drawable.news_app_shoulder_tattoo_22,
            R.drawable.news_app_shoulder_tattoo_23,
            R.drawable.news_app_shoulder_tattoo_24,
            R.drawable.news_app_shoulder_tattoo_25,
            R.drawable.news_app_shoulder_tattoo_26,
            R.drawable.news_app_shoulder_tattoo_27,
            R.drawable.news_app_shoulder_tattoo_28,
            R.drawable.news_app_shoulder_tattoo_29,
            R.drawable.news_app_shoulder_tattoo_30,
            R.drawable.news_app_shoulder_tattoo_31,
            R.drawable.news_app_shoulder_tattoo_32,
            R.drawable.news_app_shoulder_tattoo_33,
            R.drawable.news_app_shoulder_tattoo_34,
            R.drawable.news_app_shoulder_tattoo_35,
            R.drawable.news_app_shoulder_tattoo_36,
            R.drawable.news_app_shoulder_tattoo_37,
            R.drawable.news_app_shoulder_tattoo_38,
            R.drawable.news_app_shoulder_tattoo_39,
            R.drawable.news_app_shoulder_tattoo_40,
            R.drawable.news_app_shoulder_tattoo_41,
            R.drawable.news_app_shoulder_tattoo_42,
            R.drawable.news_app_shoulder_tattoo_43,
            R.drawable.news_app_shoulder_tattoo_44,
            R.drawable.news_app_shoulder_tattoo_45,
            R.drawable.news_app_shoulder_tattoo_46,
            R.drawable.news_app_shoulder_tattoo_47,
            R.drawable.news_app_shoulder_tattoo_48,
            R.drawable.news_app_shoulder_tattoo_49,
            R.drawable.news_app_shoulder_tattoo_50,
            R.drawable.news_app_shoulder_tattoo_51,
            R.drawable.news_app_shoulder_tattoo_52,
            R.drawable.news_app_shoulder_tattoo_53,
            R.drawable.news_app_shoulder_tattoo_54
    };
    int[]
            backTattooIds = {
            R.drawable.news_app_back_tattoo_1,
            R.drawable.news_app_back_tattoo_2,
            R.drawable.news_app_back_tattoo_3,
            R.drawable.news_app_back_tattoo_4,
            R.drawable.news_app_back_tattoo_5,
            R.drawable.news_app_back_tattoo_6,
            R.drawable.news_app_back_tattoo_7,
            R.drawable.news_app_back_tattoo_8,
            R.drawable.news_app_back_tattoo_9,
            R.drawable.news_app_back_tattoo_10,
            R.drawable.news_app_back_tattoo_11,
            R.drawable.news_app_back_tattoo_12,
            R.drawable.news_app_back_tattoo_13,
            R.drawable.news_app_back_tattoo_14,
            R.drawable.news_app_back_tattoo_15,
            R.drawable.news_app_back_tattoo_16,
            R.drawable.news_app_back_tattoo_17,
            R.drawable.news_app_back_tattoo_18,
            R.drawable.news_app_back_tattoo_19,
            R.drawable.news_app_back_tattoo_20,
            R.drawable.news_app_back_tattoo_21,
            R.drawable.news_app_back_tattoo_22,
            R.drawable.news_app_back_tattoo_23,
            R.drawable.news_app_back_tattoo_24,
            R.drawable.news_app_back_tattoo_25,
            R.drawable.news_app_back_tattoo_26,
            R.drawable.news_app_back_tattoo_27,
            R.drawable.news_app_back_tattoo_28,
            R.drawable.news_app_back_tattoo_29,
            R.drawable.news_app_back_tattoo_30,
            R.drawable.news_app_back_tattoo_31,
            R.drawable.news_app_back_tattoo_32,
            R.drawable.news_app_back_tattoo_33,
            R.drawable.news_app_back_tattoo_34,
            R.drawable.news_app_back_tattoo_35,
            R.drawable.news_app_back_tattoo_36,
            R.drawable.news_app_back_tattoo_37,
            R.drawable.news_app_back_tattoo_38,
            R.drawable.news_app_back_tattoo_39,
            R.drawable.news_app_back_tattoo_40
    };
    int[]
            neckTattooIds = {
            R.drawable.news_app_neck_tattoo_1,
            R.drawable.news_app_neck_tattoo_2,
            R.drawable.news_app_neck_tattoo_3,
            R.drawable.news_app_neck_tattoo_4,
            R.drawable.news_app_neck_tattoo_5,
            R.drawable.news_app_neck_tattoo_6,
            R.drawable.news_app_neck_tattoo_7,
            R.drawable.news_app_neck_tattoo_8,
            R.drawable.news_app_neck_tattoo_9,
            R.drawable.news_app_neck_tattoo_10,
            R.drawable.news_app_neck_tattoo_11,
            R.drawable.news_app_neck_tattoo_12,
            R.drawable.news_app_neck_tattoo_13,
            R.drawable.news_app_neck_tattoo_14,
            R.drawable.news_app_neck_tattoo_15,
            R.drawable.news_app_neck_tattoo_16,
            R.drawable.news_app_neck_tattoo_17,
            R.drawable.news_app_neck_tattoo_18,
            R.drawable.news_app_neck_tattoo_19,
            R.drawable.news_app_neck_tattoo_20,
            R.drawable.news_app_neck_tattoo_21,
            R.drawable.news_app_neck_tattoo_22,
            R.drawable.news_app_neck_tattoo_23,
            R.drawable.news_app_neck_tattoo_24,
            R.drawable.news_app_neck_tattoo_25,
            R.drawable.news_app_neck_tattoo_26,
            R.drawable.news_app_neck_tattoo_27,
            R.drawable.news_app_neck_tattoo_28,
            R.drawable.news_app_neck_tattoo_29,
            R.drawable.news_app_neck_tattoo_30,
            R.drawable.news_app_neck_tattoo_31,
            R.drawable.news_app_neck_tattoo_32,
            R.drawable.news_app_neck_tattoo_33,
            R.drawable.news_app_neck_tattoo_34,
            R.drawable.news_app_neck_tattoo_35,
            R.drawable.news_app_neck_tattoo_36,
            R.drawable.news_app_neck_tattoo_37,
            R.drawable.news_app_neck_tattoo_38,
            R.drawable.news_app_neck_tattoo_39,
            R.drawable.news_app_neck_tattoo_40,
            R.drawable.news_app_neck_tattoo_41,
            R.drawable.news_app_neck_tattoo_42,
            R.drawable.news_app_neck_tattoo_43,
            R.drawable.news_app_neck_tattoo_44,
            R.drawable.news_app_neck_tattoo_45,
            R.drawable.news_app_neck_tattoo_46
    };
    private AlertDialog.Builder exitDialogBuilder;
    private Dialog exitDialog;
    private int density;
    private AdView adView;

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Installs the layout's toolbar as the support action bar and turns on its home/up arrow,
     * which onOptionsItemSelected handles as android.R.id.home. It must run after setContentView,
     * because it looks the toolbar up in the inflated layout, and before any getSupportActionBar
     * call such as the one in initCustomActionBar.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated with the application context rather than the activity. Its entries
        // come from R.menu.edit_action and are handled in onOptionsItemSelected.
        MenuInflater inflater = new MenuInflater(getApplication());
        inflater.inflate(R.menu.edit_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, reset asks for confirmation first, and done saves the image and
        // moves on to sharing. Any other id goes to the superclass; the handled ids return true.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
            }
            break;

            case R.id.action_reset:
                resetDialog.show();
                break;

            case R.id.action_done: {
                // Captures mainLayer with whatever layers are visible at this moment and writes it
                // through imageSaver under the current fileCounter. The returned path feeds both
                // the media scanner and the share intent.
                resultBitmap = imageExporter.captureView(mainLayer);
                Log.d("check", "finalBitmap");
                String imagePath = imageSaver.saveBitmap(fileCounter, resultBitmap);
                //use media scanner
                MediaScannerConnection.scanFile(InnovFunEditingActivity.this,
                        new String[]{imagePath},
                        new String[]{"image/*"},
                        null);
                //set file counter for saving images
                prefsEditor = prefs.edit();
                // Only the stored preference is advanced; the static fileCounter in memory keeps
                // its old value until the next onCreate reloads it. commit writes synchronously,
                // so the new value is stored before the share screen starts.
                prefsEditor.putInt("counter", fileCounter + 1);
                prefsEditor.commit();

                resultBitmap = imageExporter.captureView(mainLayer);

                // The saved file's path goes to InnovFunShareActivity under the "message" extra.
                // This screen then finishes and is no longer on the back stack.
                Intent inte = new Intent(InnovFunEditingActivity.this, InnovFunShareActivity.class);
                //put image path in intent message
                inte.putExtra("message", imagePath);
                startActivity(inte);
                finish();
            }
            break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public void finish() {
        // Notifies the close listener, if one is set, before the activity is finished.
        if (closeListener != null) {
            Log.i("OnFinishTest", "in the if");
            closeListener.onCloseRequested();
        }
        super.finish();
    }

    /**
     * Replaces the action bar's title and home with a custom view from my_custom_actionbardone.
     * Its tweetter button is routed to onClick, where it runs the same save-and-share steps as the
     * done menu item. The mask passed to setDisplayOptions lets this one call turn on
     * DISPLAY_SHOW_CUSTOM while turning off DISPLAY_SHOW_TITLE and DISPLAY_SHOW_HOME.
     */
    private void initCustomActionBar() {
        LayoutInflater inflator = (LayoutInflater) getSupportActionBar().getThemedContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View titleView = inflator.inflate(R.layout.my_custom_actionbardone, null);

        titleView.findViewById(R.id.tweetter).setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);

        actionBar.setCustomView(titleView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        initToolbar();
        // The file counter is kept in the private "add" preferences. A first run starts at 0, and
        // each save stores the next value.
        prefs = getSharedPreferences("add", MODE_PRIVATE);
        fileCounter = prefs.getInt("counter", 0);
        imageSaver = new ImageExporter(this);
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // The custom action bar is installed only on API level 13 and below; newer devices keep
        // the toolbar set up by initToolbar.
        if (android.os.Build.VERSION.SDK_INT <= 13) {
            initCustomActionBar();
        }

        // Every new editor starts with empty undo and redo history and a zero editCount. The
        // stacks and counter are static and would otherwise carry over from an earlier instance.
        undoStack = new Stack<Integer>();
        redoStack = new Stack<Integer>();
        editCount = 0;
        paintColor = Color.BLACK;
        textColor = Color.RED;
        eraserOn = false;

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        objectLayer = findViewById(R.id.rel_object);
//Use to measure the size of display
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.densityDpi;
        screenWidth = metrics.widthPixels;

        paintLayer = findViewById(R.id.rel_paint);
        textLayer = findViewById(R.id.rel_text);
        smudgeLayer = findViewById(R.id.rel_smudge);
        mainLayer = findViewById(R.id.rel_main);
        photoImage = findViewById(R.id.img_photo);
        // The photo and the height given to view_glass both come from static fields of
        // InnovFunPhotoResizeActivity. That screen must have set resizedBitmap and imageSize
        // before this one is created.
        photoImage.setImageBitmap(InnovFunPhotoResizeActivity.resizedBitmap);
        objectGallery = findViewById(R.id.object_gallery);
        textEditView = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        findViewById(R.id.view_glass).getLayoutParams().height = InnovFunPhotoResizeActivity.imageSize;
        textView = findViewById(R.id.txt_view);
        // Gives the text overlay a translucent black shadow offset 3 px right and down. The text
        // color picker reapplies the same shadow after it changes the color.
        textView.setShadowLayer(0.01f, 3f, 3f, Color.argb(100, 0, 0, 0));

        smudgeController = new SmudgeController(this, true);
        textStyler = new TextStyler(this);
        imageExporter = new ImageExporter(this);

        paintView = findViewById(R.id.view_glass);
        // The text edit dialog wraps the inflated dialog_edit_text view, whose done and cancel
        // buttons are wired to onClick further down. All three dialogs are built once here and are
        // later made non-cancelable, so only their buttons close them.
        textEditDialogBuilder = new AlertDialog.Builder(this).setView(textEditView);
        resetDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder = new AlertDialog.Builder(this);
        textEditDialog = textEditDialogBuilder.create();
        resetDialog = resetDialogBuilder
                .setTitle("Reset Image to Original?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps the first four children of mainLayer and removes every child added
                        // after them. For example, with 7 children removeViews(4, 3) removes
                        // indices 4 to 6. The history is then cleared and the photo is reloaded
                        // from the resized bitmap.
                        mainLayer.removeViews(4, mainLayer.getChildCount() - 4);

                        undoStack.clear();
                        redoStack.clear();
                        editCount = 0;
                        paintView.applyAction(2);
                        photoImage.setImageBitmap(InnovFunPhotoResizeActivity.resizedBitmap);
                        photoImage.invalidate();
                        mainLayer.invalidate();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).
                        create();
        // Confirms leaving the editor from the back button. Yes goes through the overridden
        // finish, so the close listener is notified as well.
        exitDialog = exitDialogBuilder.setTitle("Really want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).
                        create();

        resetDialog.setCancelable(false);
        exitDialog.setCancelable(false);
        textEditDialog.setCancelable(false);


        // Both seek bars share this activity as their listener; onProgressChanged tells them apart
        // by view id.
        final SeekBar eraserSeek = findViewById(R.id.seek_eraser);
        eraserSeek.setOnSeekBarChangeListener(this);

        final SeekBar paintSeek = findViewById(R.id.seek_paint);
        paintSeek.setOnSeekBarChangeListener(this);

        findViewById(R.id.img_smulge).setOnClickListener(this);
        findViewById(R.id.img_objects).setOnClickListener(this);
        findViewById(R.id.img_paint).setOnClickListener(this);
        findViewById(R.id.img_text).setOnClickListener(this);
        findViewById(R.id.img_undo_paint).setOnClickListener(this);

        findViewById(R.id.back_object).setOnClickListener(this);
        findViewById(R.id.img_eraser).setOnClickListener(this);

        textEditView.findViewById(R.id.img_edit_done).setOnClickListener(this);
        editText = textEditView.findViewById(R.id.edit_text);


        // Asks to hide the soft keyboard for the edit field during setup. HIDE_IMPLICIT_ONLY hides
        // it only if it was not shown explicitly.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        textEditView.findViewById(R.id.img_edit_cancel).setOnClickListener(this);

        findViewById(R.id.rel_color).setOnClickListener(this);

        objectGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // objectCategory must match the adapter last set on the gallery, because position is
                // used directly as an index. The arrays hold 40 (wrist), 46 (neck), 40
                // (back) and 54 (shoulder) entries.
                switch (objectCategory) {
                    case wristCategory:
                        applyStickerResource(wristTattooIds[position]);

                        break;
                    case neckCategory:
                        applyStickerResource(neckTattooIds[position]);

                        break;
                    case backCategory:
                        applyStickerResource(backTattooIds[position]);

                        break;
                    // Category 3 is the shoulder set chosen by the hat button. Any other category
                    // value leaves the tap with no effect.
                    case 3:
                        applyStickerResource(shoulderTattooIds[position]);

                        break;
                    default:
                        break;
                }
            }
        });

        textView.setOnTouchListener(new View.OnTouchListener() {

            // Drag state captured on ACTION_DOWN: the finger's raw screen position and the view's
            // left and top at that moment. Each move sets the margins to that start position plus
            // the finger's displacement.
            int startRawX = 0, startRawY = 0, startLeft = 0, startTop = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Dragging works only while the text layer is visible. Otherwise the listener
                // returns false and does not consume the touch.
                if (textLayer.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            view.getLayoutParams());

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Copying the current position into the margins and applying them at
                            // once means later moves start from where the text actually is. This
                            // holds even if the text was placed by layout rules rather than by
                            // margins.
                            layoutParams.topMargin = textView.getTop();
                            layoutParams.leftMargin = textView.getLeft();
                            startLeft = layoutParams.leftMargin;
                            startTop = layoutParams.topMargin;
                            view.setLayoutParams(layoutParams);

                            startRawX = (int) event.getRawX();
                            startRawY = (int) event.getRawY();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {

                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {

                            int x_cord = (int) event.getRawX();
                            int y_cord = (int) event.getRawY();

                            int newX;
                            int newY;
                            // Clamps the text horizontally to 0..imageSize-width and vertically to
                            // topOffset..imageSize+topOffset-height. Example with imageSize 720,
                            // text width 200, startLeft 150 and startRawX 300: a finger at raw x
                            // 900 is first capped to 720, so newX is 420 and leftMargin is 570.
                            // Because 570 + 200 is more than 720, leftMargin becomes 520 and the
                            // text's right edge rests on the image edge.
                            if (x_cord > InnovFunPhotoResizeActivity.imageSize) {
                                x_cord = InnovFunPhotoResizeActivity.imageSize;
                            }
                            newX = (x_cord - startRawX);
                            newY = (y_cord - startRawY);
                            layoutParams.leftMargin = startLeft + newX;
                            if (layoutParams.leftMargin < 0) {
                                layoutParams.leftMargin = 0;
                            }
                            if ((layoutParams.leftMargin + textView.getWidth()) > InnovFunPhotoResizeActivity.imageSize) {
                                layoutParams.leftMargin = InnovFunPhotoResizeActivity.imageSize - textView.getWidth();
                            }
                            // topOffset is never assigned in this class, so it keeps its default
                            // of 0 and the vertical range runs from 0 to imageSize minus the text
                            // height.
                            layoutParams.topMargin = startTop + newY;
                            if ((layoutParams.topMargin
                                    + textView.getHeight()) > InnovFunPhotoResizeActivity.imageSize + topOffset) {
                                layoutParams.topMargin = InnovFunPhotoResizeActivity.imageSize + topOffset
                                        - textView.getHeight();
                            }
                            if (layoutParams.topMargin < topOffset) {
                                layoutParams.topMargin = topOffset;
                            }
                            view.setLayoutParams(layoutParams);
                            break;
                        }
                        default:
                            break;
                    }
                    return true;
                } else
                    return false;
            }

        });
        // Runs last. It fetches mainLayer again and sets stickerView, which the gallery clicks and
        // the tool branches use; stickerView is null until this call.
        initLayoutSize();
    }

    /**
     * Decodes the whole drawable into a new bitmap on every tap and hands it to the sticker view,
     * with null as the second argument.
     */
    private void applyStickerResource(int resourceID) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceID);
        stickerView.setWaterMark(bitmap, null);
    }

    /**
     * Forces mainLayer into a square whose side is the value returned by
     * ScreenUtils.getScreenWidth; a result of 1080 gives a 1080 x 1080 layer.
     */
    private void initLayoutSize() {
        mainLayer = findViewById(R.id.rel_main);
        stickerView = findViewById(R.id.sticker_view);

        ViewGroup.LayoutParams layoutParams = mainLayer.getLayoutParams();
        layoutSize = ScreenUtils.getScreenWidth(this);
        layoutParams.width = layoutSize;
        layoutParams.height = layoutSize;
        mainLayer.setLayoutParams(layoutParams);
    }

    /**
     * Shows the gallery and switches it to the category of the tapped tool button, marking that
     * button selected and the others normal. The mapping, as coded, is: img_object_hair uses the
     * wrist set, img_object_beard the neck set, img_object_glasses the back set, and
     * img_object_hat the shoulder set through the literal 3. The adapter and objectCategory are
     * always changed together, because the gallery click uses objectCategory to pick the array it
     * indexes with the adapter position.
     */
    public void relObject(View view) {
        RelativeLayout galleryLayer = findViewById(R.id.rel_gallery);
        galleryLayer.setVisibility(View.VISIBLE);
        resetObjectToolIcons();
        if (view.getId() == R.id.img_object_hair) {
            ((ImageView) findViewById(R.id.img_object_hair)).setImageResource(R.drawable.news_tattoo_hairbutton_selected);
            ((ImageView) findViewById(R.id.img_object_beard)).setImageResource(R.drawable.news_tattoo_beardbutton_normal);
            ((ImageView) findViewById(R.id.img_object_glasses)).setImageResource(R.drawable.news_tattoo_back_normal);
            ((ImageView) findViewById(R.id.img_object_hat)).setImageResource(R.drawable.news_tattoo_hatbutton_normal);
            objectGallery.setAdapter(new ObjectAdapter(this, wristCategory));
            objectCategory = wristCategory;
        } else if (view.getId() == R.id.img_object_beard) {
            ((ImageView) findViewById(R.id.img_object_beard)).setImageResource(R.drawable.news_tattoo_beardbutton_selected);
            ((ImageView) findViewById(R.id.img_object_hair)).setImageResource(R.drawable.news_tattoo_hairbutton_normal);
            ((ImageView) findViewById(R.id.img_object_glasses)).setImageResource(R.drawable.news_tattoo_back_normal);
            ((ImageView) findViewById(R.id.img_object_hat)).setImageResource(R.drawable.news_tattoo_hatbutton_normal);
            objectGallery.setAdapter(new ObjectAdapter(this, neckCategory));
            objectCategory = neckCategory;
        } else if (view.getId() == R.id.img_object_glasses) {
            ((ImageView) findViewById(R.id.img_object_glasses)).setImageResource(R.drawable.news_tattoo_back_selected);
            ((ImageView) findViewById(R.id.img_object_hair)).setImageResource(R.drawable.news_tattoo_hairbutton_normal);
            ((ImageView) findViewById(R.id.img_object_beard)).setImageResource(R.drawable.news_tattoo_beardbutton_normal);
            ((ImageView) findViewById(R.id.img_object_hat)).setImageResource(R.drawable.news_tattoo_hatbutton_normal);
            objectGallery.setAdapter(new ObjectAdapter(this, backCategory));
            objectCategory = backCategory;
        } else if (view.getId() == R.id.img_object_hat) {
            ((ImageView) findViewById(R.id.img_object_hat)).setImageResource(R.drawable.news_tattoo_hatbutton_selected);
            ((ImageView) findViewById(R.id.img_object_glasses)).setImageResource(R.drawable.news_tattoo_back_normal);
            ((ImageView) findViewById(R.id.img_object_hair)).setImageResource(R.drawable.news_tattoo_hairbutton_normal);
            ((ImageView) findViewById(R.id.img_object_beard)).setImageResource(R.drawable.news_tattoo_beardbutton_normal);
            objectGallery.setAdapter(new ObjectAdapter(this, 3));
            objectCategory = 3;
        }
    }

    /**
     * Handles the text tool buttons after resetting their icons. Edit opens the shared text
     * dialog, color, font and size restyle the overlay, and back_text returns to the main control
     * bar. The selected icon is set after the reset, so only the tapped button shows as selected.
     */
    public void textClick(View view) {
        resetTextToolIcons();
        if (view.getId() == R.id.edit_btn) {
            ((ImageView) findViewById(R.id.edit_btn)).setImageResource(R.drawable.news_tattoo_edit_selected);
            textEditDialog.show();

        } else if (view.getId() == R.id.color_btn) {
            ((ImageView) findViewById(R.id.color_btn)).setImageResource(R.drawable.news_tattoo_fontcolor_selected);

            // A chosen color updates both the static textColor, which each later edit_done commit
            // reapplies, and the visible text at once. Cancel leaves both unchanged.
            AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, textColor,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    textColor = color;
                    textView.setTextColor(color);
                    textView.setShadowLayer(0.01f, 3f, 3f, Color.argb(100, 0, 0, 0));
                    textView.invalidate();

                }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }
            });
            ambilWarnaDialog.show();

        } else if (view.getId() == R.id.font_btn) {
            ((ImageView) findViewById(R.id.font_btn)).setImageResource(R.drawable.news_tattoo_font_selected);
            textStyler.showFontPicker();

        } else if (view.getId() == R.id.size_btn) {
            ((ImageView) findViewById(R.id.size_btn)).setImageResource(R.drawable.news_tattoo_fontsize_selected);
            textStyler.showSizePicker();

        } else if (view.getId() == R.id.back_text) {
            RelativeLayout controlLayer = findViewById(R.id.rel_control);
            controlLayer.setVisibility(View.VISIBLE);
            RelativeLayout textMainLayer = findViewById(R.id.rel_text);
            textMainLayer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_smulge) {
            hideAllEditors();
            ((ImageView) findViewById(R.id.img_smulge)).setImageResource(R.drawable.news_tattoo_smudge_selected);
            ((ImageView) findViewById(R.id.img_eraser)).setImageResource(R.drawable.news_tattoo_eraser_normal);
            RelativeLayout controlLayer = findViewById(R.id.rel_control);
            controlLayer.setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.img_objects)).setImageResource(R.drawable.news_funnyobject_normal);
            ((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.news_tattoo_paint_normal);
            ((ImageView) findViewById(R.id.img_text)).setImageResource(R.drawable.news_tattoo_text_normal);

            // When allowed, smudge brings its layer to the front, hides the sticker view, starts
            // in smudge rather than eraser mode and enables smudging. Otherwise a toast refuses
            // the request.
            if (!toolPanelOpen) {
                smudgeLayer.bringToFront();
                stickerView.setVisibility(View.GONE);
                smudgeController.setEraserMode(false);
                eraserOn = false;
                smudgeController.setSmudgeEnabled(true);
                smudgeLayer.setVisibility(View.VISIBLE);
                mainLayer.invalidate();
                smudgeLayer.invalidate();
                toolPanelOpen = true;
            } else {
                Toast.makeText(this, "You can't apply Smudge now", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.img_eraser) {
            // Flips the eraser flag, the button icon and the smudge controller's mode together, so
            // the three always agree.
            if (eraserOn) {
                ((ImageView) findViewById(R.id.img_eraser)).setImageResource(R.drawable.news_tattoo_eraser_normal);
                smudgeController.setEraserMode(false);
                eraserOn = false;
            } else {
                ((ImageView) findViewById(R.id.img_eraser)).setImageResource(R.drawable.news_tattoo_eraser_selected);
                smudgeController.setEraserMode(true);
                eraserOn = true;
            }
        } else if (v.getId() == R.id.img_objects) {
            hideAllEditors();
            ((ImageView) findViewById(R.id.img_objects)).setImageResource(R.drawable.news_funnyobject_selected);

            ((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.news_tattoo_paint_normal);
            ((ImageView) findViewById(R.id.img_text)).setImageResource(R.drawable.news_tattoo_text_normal);
            ((ImageView) findViewById(R.id.img_smulge)).setImageResource(R.drawable.news_tattoo_smudge_normal);
            RelativeLayout controlLayer = findViewById(R.id.rel_control);
            // The object tool swaps the control bar for the gallery, which always opens on the
            // wrist set. objectCategory is reset with it, so gallery taps index wristTattooIds.
            controlLayer.setVisibility(View.INVISIBLE);
            RelativeLayout galleryLayer = findViewById(R.id.rel_gallery);
            galleryLayer.setVisibility(View.VISIBLE);
            objectGallery.setAdapter(new ObjectAdapter(this, wristCategory));
            objectCategory = wristCategory;

            //Sticker Object

            objectLayer.setVisibility(View.VISIBLE);
            stickerView.bringToFront();
            stickerView.setVisibility(View.VISIBLE);
            toolPanelOpen = true;

        } else if (v.getId() == R.id.back_object) {
            // Leaves the object tool by hiding every editor and then showing the control bar
            // again.
            hideAllEditors();

            RelativeLayout controlLayer = findViewById(R.id.rel_control);
            controlLayer.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.img_paint) {
            hideAllEditors();
            ((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.news_tattoo_paint_selected);
            ((ImageView) findViewById(R.id.img_objects)).setImageResource(R.drawable.news_funnyobject_normal);
            ((ImageView) findViewById(R.id.img_text)).setImageResource(R.drawable.news_tattoo_text_normal);
            ((ImageView) findViewById(R.id.img_smulge)).setImageResource(R.drawable.news_tattoo_smudge_normal);
            RelativeLayout controlLayer = findViewById(R.id.rel_control);
            controlLayer.setVisibility(View.VISIBLE);
            // Paint shows the control bar and the paint layer, brings paintView to the front and
            // keeps the sticker view visible.
            paintLayer.setVisibility(View.VISIBLE);
            paintView.bringToFront();
            mainLayer.invalidate();
            paintView.invalidate();
            stickerView.setVisibility(View.VISIBLE);
            toolPanelOpen = true;


        } else if (v.getId() == R.id.img_text) {
            hideAllEditors();

            ((ImageView) findViewById(R.id.img_text)).setImageResource(R.drawable.news_tattoo_text_selected);
            ((ImageView) findViewById(R.id.img_objects)).setImageResource(R.drawable.news_funnyobject_normal);
            ((ImageView) findViewById(R.id.img_paint)).setImageResource(R.drawable.news_tattoo_paint_normal);
            ((ImageView) findViewById(R.id.img_smulge)).setImageResource(R.drawable.news_tattoo_smudge_normal);
            textLayer.setVisibility(View.VISIBLE);
            textView.bringToFront();
            stickerView.setVisibility(View.VISIBLE);
            toolPanelOpen = true;
            // Opening the text tool while no text is placed yet goes straight to the edit dialog.
            // With text already showing, the user can drag or restyle it first.
            if (textView.getVisibility() == View.INVISIBLE) {
                textEditDialog.show();
            }
        } else if (v.getId() == R.id.img_edit_cancel) {
            textEditDialog.hide();
        } else if (v.getId() == R.id.img_edit_done) {
            RelativeLayout textMainLayer = findViewById(R.id.rel_text);
            textMainLayer.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // Only the first commit of text, while the overlay is still INVISIBLE, pushes a
            // layerMiddle undo entry. Editing text that is already showing adds none, so one undo
            // hides the text however many edits followed.
            if (textView.getVisibility() == View.INVISIBLE) {
                undoStack.push(layerMiddle);
            }
            CharSequence s = ((EditText) textEditView.findViewById(R.id.edit_text)).getText();
            textView.setText(s);
            textView.setTextColor(textColor);
            textView.invalidate();
            textView.setVisibility(View.VISIBLE);
            // A new text edit drops the redo entries. editCount stays, since the undo entries it
            // counts past are kept.
            redoStack.clear();
            textEditDialog.hide();
        } else if (v.getId() == R.id.rel_color) {
            // The paint color picker starts from the current paintColor. OK updates the field, the
            // swatch and the painting view together.
            AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, paintColor,
                    new AmbilWarnaDialog.OnAmbilWarnaListener() {

                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            paintColor = color;
                            // The color button's background shows the chosen paint color.
                            RelativeLayout colorLayer = findViewById(R.id.rel_color);
                            colorLayer.setBackgroundColor(paintColor);
                            paintView.setPaintColor(paintColor);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                    });

            ambilWarnaDialog.show();
        } else if (v.getId() == R.id.img_undo_paint) {
            undoLastAction();
        } else if (v.getId() == R.id.tweetter) {
            // Runs the same capture, save, scan, counter and share steps as the done menu item,
            // with this activity as the intent's context.
            resultBitmap = imageExporter.captureView(mainLayer);
            Log.d("check", "finalBitmap");
            String imagePath = imageSaver.saveBitmap(fileCounter, resultBitmap);
            //use media scanner

            MediaScannerConnection.scanFile(InnovFunEditingActivity.this,
                    new String[]{imagePath},
                    new String[]{"image/*"},
                    null);
            //set file counter for saving images
            prefsEditor = prefs.edit();
            prefsEditor.putInt("counter", fileCounter + 1);
            prefsEditor.commit();

            resultBitmap = imageExporter.captureView(mainLayer);

            Intent inte = new Intent(this, InnovFunShareActivity.class);
            //put image path in intent message
            inte.putExtra("message", imagePath);
            startActivity(inte);
            finish();
        }
    }

    /**
     * Puts all four text tool buttons back to their normal icons so textClick can then mark one as
     * selected.
     */
    private void resetTextToolIcons() {
        ((ImageView) findViewById(R.id.edit_btn)).setImageResource(R.drawable.news_tattoo_edit_normal);
        ((ImageView) findViewById(R.id.color_btn)).setImageResource(R.drawable.news_tattoo_fontcolor_normal);
        ((ImageView) findViewById(R.id.font_btn)).setImageResource(R.drawable.news_tattoo_font_normal);
        ((ImageView) findViewById(R.id.size_btn)).setImageResource(R.drawable.news_tattoo_fontsize_normal);

    }

    /**
     * Undoes the top undoStack entry and moves it to redoStack, but only while editCount is below
     * maxUndoSteps and the stack is not empty. A layerBack entry hides the mainLayer child
     * editCount places from the end and leaves editCount one higher. layerFront and layerMiddle
     * decrement editCount first, so the shared increment leaves it unchanged. Example: with 6
     * children and editCount 0, two layerBack undos hide child 5 and then child 4 and leave
     * editCount at 2.
     */
    private void undoLastAction() {
        if (editCount < maxUndoSteps) {
            if (!undoStack.isEmpty()) {
                // Within this class only the text commit pushes an entry (layerMiddle); layerBack
                // and layerFront tags can arrive only through the public static stack. Unknown
                // tags are still moved to redoStack and still count toward editCount.
                switch (undoStack.lastElement()) {
                    case layerBack: {
                        mainLayer.getChildAt(mainLayer.getChildCount() - editCount - 1).setVisibility(View.INVISIBLE);
                        break;
                    }
                    case layerFront: {
                        editCount--;
                        paintView.applyAction(0);
                        break;
                    }
                    case layerMiddle: {
                        editCount--;
                        textView.setVisibility(View.INVISIBLE);
                        break;
                    }
                    default:
                        break;
                }
                redoStack.push(undoStack.pop());
                editCount++;
            }
        }
    }

    private void resetObjectToolIcons() {
        ((ImageView) findViewById(R.id.img_object_beard)).setImageResource(R.drawable.news_tattoo_beardbutton_normal);
        ((ImageView) findViewById(R.id.img_object_glasses)).setImageResource(R.drawable.news_tattoo_back_normal);
        ((ImageView) findViewById(R.id.img_object_hair)).setImageResource(R.drawable.news_tattoo_hairbutton_normal);
        ((ImageView) findViewById(R.id.img_object_hat)).setImageResource(R.drawable.news_tattoo_hatbutton_normal);
    }

    /**
     * Puts the screen into a neutral state before a tool branch shows its own panel. Smudging is
     * disabled and the object, paint, text, smudge and gallery layers become GONE. The control bar
     * becomes INVISIBLE, so it keeps its space in the layout. sandboxView is hidden only when it
     * is set.
     */
    private void hideAllEditors() {
        smudgeController.setSmudgeEnabled(false);
        if (sandboxView != null) {
            sandboxView.setVisibility(View.GONE);
        }

        objectLayer.setVisibility(View.GONE);

        paintLayer.setVisibility(View.GONE);
        textLayer.setVisibility(View.GONE);
        smudgeLayer.setVisibility(View.GONE);

        RelativeLayout galleryLayer = findViewById(R.id.rel_gallery);
        galleryLayer.setVisibility(View.GONE);

        RelativeLayout controlLayer = findViewById(R.id.rel_control);
        controlLayer.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBackPressed() {


        // Back does not close the screen directly. The non-cancelable exit dialog decides, and
        // only its Yes button finishes.
        exitDialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seek_paint) {
            // Paint stroke width is half the slider value using integer division, so progress 25
            // gives 12 and progress 1 gives 0. The eraser slider passes its value to the smudge
            // brush unchanged.
            paintView.setStrokeWidth(progress / 2);
        } else if (seekBar.getId() == R.id.seek_eraser) {
            smudgeController.setBrushSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCloseRequested() {
        // A close request goes through the overridden finish, which notifies the close listener
        // before finishing.
        finish();

    }
}
