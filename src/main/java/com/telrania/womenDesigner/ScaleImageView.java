/*
 * Shows a bitmap under a shared transform matrix and lets the user pan and zoom it, or erase parts
 * of it by drawing clear-mode strokes or by removing every pixel near the color of a tapped point.
 * onTouchEvent maps each touch into bitmap coordinates and sets the brush point above the finger.
 * It then branches on static flags of Erase2Activity: restoreFlag runs drag, pinch and double-tap
 * zoom; useTempFiles runs the color cutout on lift; eraseFlag records stroke paths. The gesture
 * code, onDraw, checkImageConstraints and two Runnables posted to the handler all read and change
 * imageMatrix, and the animating flag blocks new gestures while a Runnable is still moving or
 * scaling it. saveCroppedImage renders the view into a bitmap the size of the scaled image and
 * writes it to external storage as a PNG.
 */
package com.telrania.womenDesigner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScaleImageView extends View implements View.OnTouchListener
{
	/**
	 * offsetDistance divided by norm, so the brush keeps the same on-screen distance from the
	 * finger at any zoom; set by drawOffsetCircle.
	 */
	int scaledOffset;
	Paint auxPaint;
	Paint bitmapPaint;
	float scale;// current scale
	/**
	 * Last translation read from imageMatrix; ImagePositionTask compares these with targetX and
	 * targetY.
	 */
	float translateX;
	float translateY;
	float pinchSpacing;
	Bitmap savedBitmap;
	/**
	 * Translation that checkImageConstraints wants the image to settle at; ImagePositionTask moves
	 * toward it.
	 */
	float targetX;
	float targetY;
	/**
	 * Scale a double tap animates toward, either maxScale or minScale.
	 */
	float targetScale;
	/**
	 * Screen point that the double-tap zoom scales around, so that point stays fixed on screen.
	 */
	float zoomPivotX;
	float zoomPivotY;
	/**
	 * Per-frame scale multiplier used by ImageScaleTask; a value of 1 marks the animation as
	 * finished.
	 */
	float scaleStep;
	/**
	 * Set on double tap to targetScale divided by the scale at that moment.
	 */
	float scaleRatio;
	private Paint crosshairPaint;
	private Paint redPaint;
	private Paint cursorPaint;
	private int viewHeight;
	private int viewWidth;
	Rect clipBounds;
	/**
	 * Channel bounds of the color cutout, each the tapped pixel's value plus or minus threshold;
	 * they may fall below 0 or above 255, which only widens that side to the whole channel.
	 */
	int redMin;
	int redMax;
	int greenMin ;
	int greenMax;
	int blueMin;
	int blueMax;
	/**
	 * Mirrors paths.size() after each finished stroke.
	 */
	int pathCount = 0;
	/**
	 * Stroke and cursor size in bitmap units, already divided by norm; savedBrushSize keeps the
	 * undivided value it is recomputed from.
	 */
	int brushSize = 30;
	/**
	 * How far above the touch point the brush sits, in bitmap units before division by norm.
	 */
	int offsetDistance = 100;
	/**
	 * Bitmap that setImageBitmap fits into the view and that checkImageConstraints measures;
	 * onDraw draws sourceBitmap instead.
	 */
	private Bitmap imageBitmap = null;
	/**
	 * Reused buffer for the matrix values read at the start of each touch event.
	 */
	float[] matrixValues = new float[9];
	/**
	 * Maps bitmap coordinates to view coordinates; it holds only a uniform scale and a
	 * translation.
	 */
	Matrix imageMatrix = new Matrix();
	/**
	 * Matrix at the start of a drag or pinch; each move rebuilds imageMatrix from it so deltas do
	 * not pile up across events.
	 */
	Matrix savedMatrix = new Matrix();
	/**
	 * Screen point a drag measures its offset from.
	 */
	PointF dragStart = new PointF();
	boolean isTouching = false;
	/**
	 * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch.
	 */
	int touchMode = 0;
	/**
	 * True while a scale or position animation runs; touch gestures and double taps are ignored
	 * meanwhile.
	 */
	boolean animating = false;
	/**
	 * Finger distance when the pinch started; a pinch scale factor is current spacing divided by
	 * this.
	 */
	float initialSpacing = 1.0F;// initial distance
	/**
	 * Screen point halfway between the two fingers when the pinch started, used as the scaling
	 * pivot.
	 */
	PointF pinchMidpoint = new PointF();
	/**
	 * Created with the view, so its Runnables run on the looper of the thread that builds the
	 * view.
	 */
	private Handler handler = new Handler();
	float minScale = 0.4F;// min scale
	float maxScale = 8;// max scale
	float unusedScale = 1.0F;
	/**
	 * Finished strokes and their paints, kept as parallel lists: onDraw draws path i with paint i,
	 * so both must grow together.
	 */
	public ArrayList<Path> paths = new ArrayList<Path>();
	public ArrayList<Paint> paints = new ArrayList<Paint>();
	ArrayList<Path> pathBackup = new ArrayList<Path>();
	ArrayList<Paint> paintBackup = new ArrayList<Paint>();
	float anchorX = 100;
	float anchorY = 50;
	/**
	 * Latest touch point in bitmap coordinates; the red dot is drawn here.
	 */
	float centerX = 100;
	float centerY = 250;
	/**
	 * Per-channel tolerance of the color cutout; with 20 and a red value of 100, reds from 80 to
	 * 120 match.
	 */
	int threshold = 20;
	int[] spareArray = new int[8];
	/**
	 * Starts at 1 and grows by one per cutout; it also numbers the PNG files saveTempBitmap
	 * writes.
	 */
	int cutoutCounter = 1;
	int lastCutoutIndex = 0;
	/**
	 * Radius of the red touch dot, 10 divided by norm so it keeps its on-screen size.
	 */
	float previewRadius = 10;
	int savedBrushSize = 30;
	/**
	 * Divisor that turns on-screen sizes into bitmap units; it equals the current scale, or 1 when
	 * scale is 0.
	 */
	float norm = 1;
	List<Map<Integer, List<Integer>>> spareVector = new ArrayList<Map<Integer, List<Integer>>>();
	String label = "hello world";
	private GestureDetector gestureDetector;
	private int fitMode;
	
	/**
	 * Posted to handler to ease the image toward targetX and targetY.
	 */
	private Runnable positionUpdater = new ImagePositionTask(this);
	/**
	 * Posted to handler to ease the scale toward targetScale.
	 */
	private Runnable scaleUpdater = new ImageScaleTask(this);
	/**
	 * Off-screen canvas that the cursor and crosshair previews are drawn into; setUpDrawing and
	 * the preview methods clear it first.
	 */
	Canvas drawCanvas;
	Bitmap screenBitmap;
	/**
	 * Paints in CLEAR mode with a blurred edge, so a stroke turns what it covers transparent
	 * instead of adding color.
	 */
	public Paint strokePaint;
	/**
	 * Stroke being drawn, in bitmap coordinates; stored into paths on finger lift.
	 */
	private Path currentPath;
	/**
	 * Brush point in bitmap coordinates, placed above the touch point by the offset.
	 */
	float brushX;
	float brushY;
	float density;
	int bitmapWidth;
	int bitmapHeight;
	/**
	 * Bitmap onDraw shows and the color cutout reads; each cutout replaces it with a new bitmap.
	 */
	Bitmap sourceBitmap;
	
	public ScaleImageView(final Context context, Bitmap bitmap)
	{
		super(context);
		this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(this);
        this.setBackgroundColor(Color.TRANSPARENT);
        // Starts the touch point at the bitmap center and the brush offsetDistance above it; a 400
        // by 600 bitmap gives center 200,300 and brush 200,200. Integer division drops the half
        // pixel of odd sizes.
        sourceBitmap = bitmap;
		bitmapWidth = sourceBitmap.getWidth();
		bitmapHeight = sourceBitmap.getHeight();
		centerX = bitmapWidth / 2;
		centerY = bitmapHeight / 2;
		brushX = centerX;
		brushY = centerY- offsetDistance ;
		// Both bitmaps are sized to the whole screen; drawCanvas keeps its backing bitmap
		// reachable only through the canvas.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int deviceWidth = metrics.widthPixels;
		int deviceHeight = metrics.heightPixels;
		screenBitmap = Bitmap.createBitmap(deviceWidth, deviceHeight,Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(Bitmap.createBitmap(deviceWidth, deviceHeight,Bitmap.Config.ARGB_4444));
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// bitmapPaint is still null here because initialize runs later; Canvas.drawBitmap accepts
		// a null paint.
		drawCanvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);
		// initialize below builds a fresh currentPath and strokePaint with the same settings,
		// replacing these.
		currentPath = new Path();
		strokePaint = new Paint();
		strokePaint.setColor(Color.TRANSPARENT);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(brushSize);
		strokePaint.setAlpha(0);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setMaskFilter(new BlurMaskFilter(10,BlurMaskFilter.Blur.NORMAL));
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% :-- "+sourceBitmap);
		this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        density = context.getResources().getDisplayMetrics().density;
		// Must run after drawCanvas exists, since setUpDrawing clears it.
		this.initialize();
		this.gestureDetector = new GestureDetector(context, new GestureListener(this));
		this.setDrawingCacheEnabled(true);
	}
	 
	/**
	 * Constructor used when the view is inflated from a layout; sourceBitmap stays null, so onDraw
	 * skips its drawing block.
	 */
	public ScaleImageView(Context context, AttributeSet attributeSet)  
     {  
		 super(context, attributeSet);
		 
		 density = context.getResources().getDisplayMetrics().density;
		 // The overlay canvas that setUpDrawing clears, sized to the screen as in the other
		 // constructor.
		 DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		 drawCanvas = new Canvas(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_4444));
		 
		 // initialize already calls setUpDrawing, so the call below builds every paint a second
		 // time.
		 this.initialize();
		 this.gestureDetector = new GestureDetector(context, new GestureListener(this));
		 this.fitMode = 0;  
		 this.setUpDrawing();
		 this.setDrawingCacheEnabled(true);
     }

	/**
	 * Euclidean distance between the first two pointers; fingers at 0,0 and 30,40 give 50. The
	 * event must carry at least two pointers.
	 */
	private static float calculateSpacing(MotionEvent event) {
		float spacingX = event.getX(0) - event.getX(1);
		float spacingY = event.getY(0) - event.getY(1);
		System.out.println("spacing x :---- "+spacingX+"  spacing y :---- "+spacingY);
		return (float) Math.sqrt(spacingX * spacingX + spacingY * spacingY);
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap in which every pixel whose red, green and blue each fall
	 * inside their inclusive range becomes 0, fully transparent; alpha is not tested and the input
	 * bitmap is left as it is. Returns null for a null bitmap. The pixel array holds width times
	 * height ints, row after row, so index x+y*width addresses a pixel.
	 */
	private  Bitmap eraseColorRange(
	    Bitmap bmp, 
	    int minRed, int maxRed, 
	    int minGreen, int maxGreen, 
	    int minBlue, int maxBlue
	     )
	{
		if(bmp==null)
			return null;
	  int bmp_w=bmp.getWidth();
	  int bmp_h=bmp.getHeight();
	  int[] px=new int[bmp_w*bmp_h];
	  bmp.getPixels(px,0,bmp_w,0,0,bmp_w,bmp_h);

	  // keep a copy of the original image before the first cut
	  if (cutoutCounter==1){
		  // Saved while cutoutCounter is still 1, so the untouched image lands in file number 1
		  // and the first result in number 2.
		  saveTempBitmap(Bitmap.createBitmap(px, bmp_w, bmp_h, Bitmap.Config.ARGB_8888));
		  
	  }
	  
	  for(int y=0;y<bmp_h;y++)
	   for(int x=0;x<bmp_w;x++)
	   {
	    final int p=x+y*bmp_w;
	    if(Color.red(px[p])>=minRed&&Color.red(px[p])<=maxRed&&
	       Color.green(px[p])>=minGreen&&Color.green(px[p])<=maxGreen&&
	       Color.blue(px[p])>=minBlue&&Color.blue(px[p])<=maxBlue){
	    	px[p]=0;
	    }
	  }
	  // Raised before the result is saved, so each result gets its own file number, 2, 3 and so
	  // on.
	  cutoutCounter = cutoutCounter + 1;
	  lastCutoutIndex = cutoutCounter;
	  
	  final Bitmap result = Bitmap.createBitmap(px, bmp_w, bmp_h, Bitmap.Config.ARGB_8888);
	  saveTempBitmap(result);
	  return result;	    
	}
	
	/**
	 * Writes the bitmap as a PNG named cut_out_temp_ plus cutoutCounter into the hidden .Temp
	 * folder of external storage, replacing a file of the same number. Null or recycled bitmaps
	 * are skipped, and write failures are only printed.
	 */
	private void saveTempBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			File tempDir = new File(Environment.getExternalStorageDirectory()
					+ "/.Temp");
			// The mkdirs result is not checked; if the folder cannot be made, opening the stream
			// throws and the catch below prints it.
			if (!tempDir.exists()) {
				tempDir.mkdirs();
			}
			// try-with-resources closes the stream even when compress fails; PNG is lossless, so
			// the quality value 100 has no effect.
			try (FileOutputStream out = new FileOutputStream(new File(tempDir, String.format(
						"%s_%d.png", "cut_out_temp", cutoutCounter)))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Pulls the image back within bounds after a gesture or zoom; it does nothing until
	 * setImageBitmap has stored imageBitmap. First it raises the scale to minScale around the view
	 * center, then per axis picks a target translation and starts ImagePositionTask after 100 ms
	 * to ease there; an axis needing no change keeps its current translation.
	 */
	private void checkImageConstraints()
	  {
		if(imageBitmap!=null){
	    boolean needUpdateX = false;
	    boolean needUpdateY = false;
	    // Local array, separate from the field of the same name.
	    float[] matrixValues = new float[9];
	    imageMatrix.getValues(matrixValues);
	    scale = matrixValues[Matrix.MSCALE_X];// get current scale
	    
	    if (scale < minScale)
	    {
	      float deltaScale = minScale / scale;
	      imageMatrix.postScale(deltaScale, deltaScale, this.viewWidth / 2, this.viewHeight / 2);
	      invalidate();
	    }
	    
	    // Read again because the postScale above may have changed both scale and translation.
	    imageMatrix.getValues(matrixValues);
	    scale = matrixValues[Matrix.MSCALE_X];// get current scale

	    translateX = matrixValues[2];
	    translateY = matrixValues[5];
	    
	    // Slack between view size and scaled image size; zero or more means the image fits on that
	    // axis, negative means it overflows by that much.
	    int maxX = this.viewWidth - (int)(this.imageBitmap.getWidth() * scale);
	    int maxY = this.viewHeight - (int)(this.imageBitmap.getHeight() * scale);
	    // Example with view width 1080 and scaled image width 1500: maxX is -420; a translation of
	    // 50 leaves a gap on the left and targets 0, one of -500 leaves a gap on the right and
	    // targets -420, and values in between are kept.
	    if (maxX >= 0)
	    {
	      // Image narrower than the view: center it, so 1080 wide with a 680 wide image targets
	      // 200.
	      this.targetX = (maxX / 2);
	      needUpdateX = true;
	    }
	    else if (translateX > 0.0F)
	    {
	      this.targetX = 0.0F;
	      needUpdateX = true;
	    }
	    else if (translateX < maxX)
	    {
	      this.targetX = maxX;
	      needUpdateX = true;
	    }
	    if (maxY >= 0)
	    {
	      this.targetY = (maxY / 2);
	      needUpdateY = true;
	    }
	    else if (translateY > 0.0F)
	    {
	      this.targetY = 0.0F;
	      needUpdateY = true;
	    }
	    else if (translateY < maxY)
	    {
	      this.targetY = maxY;
	      needUpdateY = true;
	    }
	    if (needUpdateX || needUpdateY)
	    {
	      if (!needUpdateY)
	          this.targetY = translateY;
	      if (!needUpdateX)
	          this.targetX = translateX;
	      this.animating = true;
	      this.handler.removeCallbacks(this.positionUpdater);
	      this.handler.postDelayed(this.positionUpdater, 100);
	    }
	    System.out.println("Entered checkImageConstraints");
	  } 
	  }
	 /**
	  * Needs drawCanvas set beforehand, since setUpDrawing clears it.
	  */
	 private void initialize()
	  {
	    this.bitmapPaint = new Paint();
	    setUpDrawing();
	   
	  }
	 /**
	  * Clears the overlay, moves the brush scaledOffset above the touch point and draws the cursor
	  * circle there; with offsetDistance 100 and norm 2 the brush sits 50 bitmap units, 100 screen
	  * pixels, above the touch. The circle radius uses the undivided offsetDistance.
	  */
	 public final void drawOffsetCircle()
	 {
		 drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		 scaledOffset = (int)((float)offsetDistance/norm);
		 
		 brushY = centerY - scaledOffset ;
		 drawCanvas.drawCircle(brushX, brushY,offsetDistance, cursorPaint);
	 }
	 /**
	  * Hides the dot, cursor and crosshair by making their paints transparent, which is not undone
	  * afterwards. It then shifts imageMatrix so the image's top-left sits at the view origin and
	  * draws the whole view into a bitmap the size of the scaled image; at scale 2 a 300 by 200
	  * source gives 600 by 400. Sizes are truncated to int, and a size of 0 makes
	  * Bitmap.createBitmap throw. The result is also written to sign.png at the root of external
	  * storage.
	  */
	 public final Bitmap saveCroppedImage()
	  {
		 redPaint.setColor(Color.TRANSPARENT);
			cursorPaint.setColor(Color.TRANSPARENT);
			crosshairPaint.setColor(Color.TRANSPARENT);
		 
		    float[] values = new float[9];
		    imageMatrix.getValues(values);
			float globalX = values[Matrix.MTRANS_X];
			float globalY = values[Matrix.MTRANS_Y];


			//temporary width and height after scaling
			float updatedWidth = (values[Matrix.MSCALE_X])* sourceBitmap.getWidth();
			float updatedHeight = values[Matrix.MSCALE_Y] * sourceBitmap.getHeight();
		   // The matrix holds only scale and translation, so subtracting the translation puts the
		   // image's top-left exactly at 0,0 of the new bitmap.
		   imageMatrix.postTranslate(-globalX, -globalY);
		   System.out.println("Global x :"+globalX+"Global y :"+globalY+"@@@@@@Width:"+updatedWidth+"@@@@@@Height:"+updatedHeight+"x---"+anchorX+"y--"+anchorY);
		   invalidate();
		    savedBitmap = Bitmap.createBitmap((int)updatedWidth , (int)updatedHeight, Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(savedBitmap);
		    draw(canvas);
		    // Adds the same translation back, restoring the on-screen position after the capture.
		    imageMatrix.postTranslate(globalX, globalY);
		    try (FileOutputStream outputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/sign.png")))
		    {
		      savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		    }
		    catch (Exception e)
		    {
		      e.printStackTrace();
		    }
		   return savedBitmap;
	  }
	
	/**
	 * Redraws the red dot and cursor into the overlay and recomputes brushSize from savedBrushSize
	 * divided by norm. onDraw draws these after concatenating imageMatrix, which multiplies sizes
	 * by the scale, so dividing keeps them constant on screen: a saved size of 30 at scale 2
	 * becomes 15.
	 */
	public final void drawBrushPreview()
	 {
			 drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			 previewRadius = (float)10/norm;
			 drawCanvas.drawCircle(centerX, centerY, previewRadius, redPaint);
			 
			 // Starting again from savedBrushSize each time keeps repeated calls from dividing an
			 // already divided size.
			 brushSize = savedBrushSize;
			 brushSize = (int)((float) brushSize/norm);
             strokePaint.setStrokeWidth(brushSize);
			 drawCanvas.drawCircle(brushX, brushY,brushSize, cursorPaint);
	   }

    public final void hideCursor()
    {
        // Only alpha changes; a later setColor on cursorPaint sets alpha again from the new color.
        cursorPaint.setAlpha(0);    	
    }
    
    public final void showCursor()
    {
        cursorPaint.setAlpha(255);
    }	
	
	/**
	 * Draws sourceBitmap through imageMatrix, then concatenates the same matrix so stored paths,
	 * the current stroke and the markers, all kept in bitmap coordinates, line up with the image.
	 * The CLEAR-mode strokes clear what has already been drawn onto this view beneath them.
	 */
	protected void onDraw( Canvas canvas)
	{
		super.onDraw(canvas);
		// save and restore undo the concat so later drawing on this canvas is not transformed.
		canvas.save();
		if(sourceBitmap!=null && canvas!=null)
		{
		      if(drawCanvas==null)
		      {
		    	  drawCanvas = new Canvas(sourceBitmap);
		      }
		     
		      drawCanvas.drawColor(getResources().getColor(R.color.newcolor));
		      clipBounds = canvas.getClipBounds();
		      
		      
		        canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint); 
		        canvas.concat(imageMatrix);
		        for (int i = 0; i < paints.size(); i++) {
					 canvas.drawPath(paths.get(i), paints.get(i));
				}
		        canvas.drawPath(currentPath, strokePaint);
		        // In color-cutout mode the other two mode flags are cleared on every frame, so
		        // only this mode stays active, and a crosshair replaces the cursor circle.
		        if (Erase2Activity.useTempFiles)
				 {
					Erase2Activity.eraseFlag = false;
					Erase2Activity.restoreFlag = false;
					cursorPaint.setColor(Color.TRANSPARENT);
					 /*
					  * Crosshair for the circle
					  */
					canvas.drawLine(brushX - brushSize/2, brushY, brushX  - 2 , brushY,crosshairPaint);
					canvas.drawLine(brushX + 2 , brushY, brushX  + brushSize/2, brushY,crosshairPaint);
					canvas.drawLine(brushX, brushY - brushSize/2, brushX, brushY - 2,crosshairPaint);
					canvas.drawLine(brushX, brushY + 2, brushX, brushY + brushSize/2,crosshairPaint);
				 }
		    
		        
		    // Red dot at the finger point and cursor circle of diameter brushSize at the brush
		    // point, both in bitmap coordinates.
		    canvas.drawCircle(centerX, centerY, previewRadius, redPaint);
	        canvas.drawCircle(brushX, brushY, brushSize /2 ,cursorPaint);
		    drawCanvas.drawColor(Color.RED);
		      invalidate();	
		}
       canvas.restore();
       invalidate();

	}
	
	/**
	 * Records the new size and, if setImageBitmap already stored a bitmap, fits it again. In fit
	 * mode 0 a bitmap wider than the view is scaled to the view width and centered vertically, any
	 * other bitmap is scaled to the view height and centered horizontally, and minScale becomes
	 * that fit scale so pinching cannot shrink below it. Other fit modes only translate, at scale
	 * 1.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		if(this.imageBitmap==null) return;
		// The overlay draws on a copy, so the caller's bitmap may be immutable and is never
		// painted over.
		drawCanvas = new Canvas(imageBitmap.copy(Bitmap.Config.ARGB_8888, true));
		
		int deltaX = 0;
		int deltaY = 0;
		int bitmapHeight = imageBitmap.getHeight();
		int bitmapWidth = imageBitmap.getWidth();

		if (fitMode == 0)
		{
			// View 1080 by 1920 and bitmap 2160 by 1000: scale 0.5, scaled height 500, deltaY
			// (1920-500)/2 = 710.
			if (bitmapWidth > this.viewWidth) {
				float scale = (float) this.viewWidth / bitmapWidth;
				deltaY = (this.viewHeight - (int) (bitmapHeight * scale)) / 2;
				this.imageMatrix.setScale(scale, scale);
				this.imageMatrix.postTranslate(0.0F, deltaY);
				this.translateX = deltaX;
				this.translateY = deltaY;
				this.scale = scale;
				this.minScale = scale;
			} else {
				// View 1080 by 1920 and bitmap 800 by 1600: scale 1920/1600 = 1.2, scaled width
				// 960, deltaX (1080-960)/2 = 60.
				float scale = (float) this.viewHeight / bitmapHeight;
				deltaX = (this.viewWidth - (int) (bitmapWidth * scale)) / 2;
				this.imageMatrix.setScale(scale, scale);
				this.imageMatrix.postTranslate(deltaX, 0.0F);
				this.translateX = deltaX;
				this.translateY = deltaY;
				this.scale = scale;
				this.minScale = scale;
			}

		} else {

			// The matrix is not reset in this branch, so these translations add to whatever it
			// already holds.
			if (bitmapWidth > this.viewWidth) {
				deltaY = (this.viewHeight - bitmapHeight) / 2;
				this.imageMatrix.postTranslate(0.0F, deltaY);
				this.translateX = deltaX;
				this.translateY = deltaY;
			} else {
				deltaX = (this.viewWidth - bitmapWidth) / 2;
				this.imageMatrix.postTranslate(deltaX, 0.0F);
				this.translateX = deltaX;
				this.translateY = deltaY;
			}

			this.scale = 1.0F;
			this.minScale = 1.0F;
		}

	    this.invalidate();
	    System.out.println("Entered onSizeChanged");
		
	}
	
	
	/**
	 * Returning false lets every event go on to onTouchEvent.
	 */
	public boolean onTouch(View v,  MotionEvent event) {
		return false;  
    }
	
	/**
	 * Maps the touch into bitmap coordinates, sets the brush point and redraws the previews, then
	 * handles the event by mode: with restoreFlag it pans and zooms, else with useTempFiles it
	 * does the color cutout, else with eraseFlag it records a stroke. Returns true to keep
	 * receiving the gesture, except for unlisted actions in stroke mode.
	 */
	public boolean onTouchEvent( MotionEvent event)
     {
		 boolean handled = false;
		 
		 imageMatrix.getValues(matrixValues);
		 
		   // touch point in bitmap coordinates
		   centerX = event.getX() * ( 1.0f / matrixValues[Matrix.MSCALE_Y]) - matrixValues[Matrix.MTRANS_X] / matrixValues[Matrix.MSCALE_Y];
			centerY = event.getY() * ( 1.0f / matrixValues[Matrix.MSCALE_Y]) - matrixValues[Matrix.MTRANS_Y] / matrixValues[Matrix.MSCALE_Y];
		 
		    // Uses the scale field as last stored, not the value just read; the 0 case keeps later
		    // divisions by norm finite.
		    if(scale == 0)
		    {
		    	norm  = 1;
		    }
		    else
		    {
		    	norm = scale;
		    }
		   
		   brushX = centerX;
		   // drawOffsetCircle below overwrites brushY with centerY minus offsetDistance/norm, so
		   // that is the final brush position; with offset 100, norm 2 and a touch at 400 it ends
		   // at 350.
		   brushY = centerY - offsetDistance;
		   System.out.println("touchX"+brushX+"touchY"+brushY);
		   this.drawBrushPreview();
		   this.drawOffsetCircle();
		  
		if (Erase2Activity.restoreFlag)
	    {
			 // The gesture detector sees every event first; when it consumes one, as on a double
			 // tap, the manual pan and pinch code is skipped for it.
			 if (!this.gestureDetector.onTouchEvent(event))
			    {
			    if (!this.animating)
			    {
			    	isTouching = true;
			    	float[] values = new float[9];
			    	
	    	          // Masking keeps the action and drops the pointer index bits, so a second
	    	          // finger's down/up still matches ACTION_POINTER_DOWN and ACTION_POINTER_UP.
	    	          switch (MotionEvent.ACTION_MASK&event.getAction())
	    	          {
	    	          default: 
	    	        	  break;
	    	          // Snapshot of the matrix and start point that every later move of the drag
	    	          // is measured from.
	    	          case MotionEvent.ACTION_DOWN:
	    	        	   if(!animating)
	    	        	   {
	    	        		   savedMatrix.set(imageMatrix);
	    	        		   dragStart.set(event.getX(),  event.getY());
	    	        		   touchMode = 1;
	    	        	   }
	    	  	          break;
	    	          case MotionEvent.ACTION_MOVE:
	    	        	  // Pinch: the factor compares current spacing with spacing at pointer
	    	        	  // down and is applied to the snapshot, then clamped by scaling exactly
	    	        	  // to the bound. Example: 200 to 300 pixels at scale 1 gives 1.5; with
	    	        	  // minScale 0.5 a factor of 0.4 would give 0.4, so the scale is set to
	    	        	  // 0.5 instead.
	    	        	  if((touchMode == 2) && (!animating))
	    	        	   {
	    	        	    pinchSpacing = calculateSpacing(event);
	    	        		  if(pinchSpacing > 10)
	    	        		  {
	    	        		  // Resetting to the snapshot first keeps the factor absolute, so
	    	        		  // successive moves do not compound.
	    	        		  imageMatrix.set(savedMatrix);
	    	        		  float factor = pinchSpacing / initialSpacing;  
	    	        		  imageMatrix.getValues(values);
	    	        		  scale = values[Matrix.MSCALE_X];
	    	        		  System.out.println(" @@@@@@@@@ "+scale);
	    	        		  if (factor * scale <= minScale)
			        		   {
	    	        			   System.out.println("##### min"+factor * scale+"min"+ minScale);
	    	        			   imageMatrix.postScale(minScale / scale, minScale / scale, pinchMidpoint.x, pinchMidpoint.y);
	    	                   
	    	                   }
	    	        		   else if (factor * scale >= maxScale)
	    	        		   {
	    	        			   System.out.println("##### max"+factor * scale+"max"+ maxScale);
	    	        			   imageMatrix.postScale(maxScale / scale, maxScale / scale, pinchMidpoint.x, pinchMidpoint.y);
	    	        		   }
	    	        		   else
	    	        		   {
	    	        			   System.out.println("##### scale"+factor);
	    	        			   imageMatrix.postScale(factor, factor, pinchMidpoint.x, pinchMidpoint.y);
	    	        			   System.out.println();
	    	        		   }
	    	        		  imageMatrix.getValues(values);
	    	        		  translateX = values[Matrix.MTRANS_X];
	    	      			  translateY = values[Matrix.MTRANS_Y];
	    	      			  scale = values[Matrix.MSCALE_X];
	    	      			  // Leaves the switch only after a pinch; fingers 10 pixels apart or
	    	      			  // closer fall through to the pan code.
	    	      			  break;
	    	        		  }
	    	        	   }
	    	        	  // no pinch zoom in progress: pan the image
	    	        	  imageMatrix.set(savedMatrix);
	    	        	  // Offset from the drag start applied to the snapshot, so the image
	    	        	  // follows the finger one to one.
	    	        	  imageMatrix.postTranslate(event.getX() - dragStart.x,  event.getY() - dragStart.y);
	    	        	  imageMatrix.getValues(values);
	    	        	  translateX = values[Matrix.MTRANS_X];
	    	        	  translateY = values[Matrix.MTRANS_Y];
	    	        	  scale = values[Matrix.MSCALE_X];
	    	        	  System.out.println(" curX :---- "+translateX+" curY :---- "+translateY);
	    	        	  System.out.println("Entered DRAG");
	    	              break;
	    	          case MotionEvent.ACTION_UP:
    	    	          // Gesture ends: store the final matrix values, then snap back into
    	    	          // bounds unless an animation is already running.
    	    	          touchMode = 0;
    	            	  imageMatrix.getValues(values);
    	                  translateX = values[Matrix.MTRANS_X];
    	                  translateY = values[Matrix.MTRANS_Y];
    	                  this.scale = values[Matrix.MSCALE_X];
    	                  if(!this.animating)
    	                  checkImageConstraints();
    	        	  break;
	    	          case MotionEvent.ACTION_POINTER_UP:
	    	        	  touchMode = 0;
	    	        	  // A finger still down pans on from the zoomed matrix and its own position.
	    	        	  savedMatrix.set(imageMatrix);
	    	        	  // The lifted finger is at getActionIndex, so with two fingers the other
	    	        	  // one is index 1 or 0.
	    	        	  int remaining = event.getActionIndex() == 0 ? 1 : 0;
	    	        	  dragStart.set(event.getX(remaining), event.getY(remaining));
	    	        	  imageMatrix.getValues(values);
	    	        	  translateX = values[Matrix.MTRANS_X];
	    	        	  translateY = values[Matrix.MTRANS_Y];
	    	        	  scale = values[Matrix.MSCALE_X];
	    	        	  if(!animating)
	    	        	  checkImageConstraints();
	    	        	  break;
	    	          case MotionEvent.ACTION_POINTER_DOWN:
	    	        	  // A pinch starts only if the fingers are more than 10 pixels apart; this
	    	        	  // also keeps initialSpacing, the later divisor, above 10.
	    	        	  initialSpacing = calculateSpacing(event);
	    	        	  if(initialSpacing > 10)
	    	        	  {
	    	        	  touchMode = 2;
	    	        	  savedMatrix.set(imageMatrix);
	    	        	  pinchMidpoint.set((event.getX(0)+event.getX(1))/ 2, (event.getY(0) + event.getY(1)) / 2);
	    	        	  }
                       break;  
	    	          }
			    }
			    }
			    
	     	// Every event is consumed in zoom mode so the whole gesture stream keeps arriving.
	     	handled = true;
		    
	     }//End of Erase2Activity.restoreFlag
		    
	   else
	   {
	   // Color-cutout mode: down and move draw a red crosshair into the overlay; on lift the pixel
	   // under the brush sets a color range that is erased from sourceBitmap. getAction is
	   // compared without masking, so multi-touch actions match none of these.
	   if(Erase2Activity.useTempFiles)
	     {
    	      /*
    	       * Crosshair declaration
    	       */
    		   cursorPaint.setColor(Color.TRANSPARENT);
    		   redPaint.setColor(Color.RED);
    		   
        	   /*
        	    * Crosshair for the circle
        	    */
    		   drawCanvas.drawLine(brushX - brushSize/2, brushY, brushX  - 2 , brushY,crosshairPaint);
    		   drawCanvas.drawLine(brushX + 2 , brushY, brushX  + brushSize/2, brushY,crosshairPaint);
    		   drawCanvas.drawLine(brushX, brushY - brushSize/2, brushX, brushY - 2,crosshairPaint);
    		   drawCanvas.drawLine(brushX, brushY + 2, brushX, brushY + brushSize/2,crosshairPaint);
    		   
    		 
    		   crosshairPaint.setColor(Color.RED);
    		   if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
    		   {
    			   redPaint.setColor(Color.RED);
    			   
    			
        		   // A fresh paint each time replaces the shared crosshair paint, which drops its
        		   // anti-aliasing.
        		   crosshairPaint = new Paint();
        		   crosshairPaint.setColor(Color.RED);
        		   crosshairPaint.setStrokeWidth(3);
        		
        		 
        		   drawCanvas.drawLine(brushX - brushSize/2, brushY, brushX  - 2 , brushY,crosshairPaint);
        		   
        		   drawCanvas.drawLine(brushX + 2 , brushY, brushX  + brushSize/2, brushY,crosshairPaint);
        		    
        		   drawCanvas.drawLine(brushX, brushY - brushSize/2, brushX, brushY - 2,crosshairPaint);
        		 
        		   drawCanvas.drawLine(brushX, brushY + 2, brushX, brushY + brushSize/2,crosshairPaint);
        		   invalidate();
    		   }
    		   else if(event.getAction() == MotionEvent.ACTION_UP)
    		   {
    			   if(brushY > sourceBitmap.getHeight())
    			   {
    				   System.out.println("     ");
    			   }
    			
    			   try
    			   {
    			   // getPixel throws when the brush point lies outside the bitmap; the empty catch
    			   // below then drops the tap without a cutout.
    			   int pixel = sourceBitmap.getPixel((int)brushX, (int)brushY);
    			   int redValue = Color.red(pixel);
    			   int blueValue = Color.blue(pixel);
    			   int greenValue = Color.green(pixel);
    			   System.out.println("### r g b "+redValue+" "+greenValue+" "+blueValue);
    			    
    			   // Pixel 200,120,40 with threshold 20 gives red 180 to 220, green 100 to 140 and
    			   // blue 20 to 60.
    			   redMin = redValue - threshold;
    			   redMax = redValue + threshold;
    			   
            	   greenMin = greenValue - threshold;
            	   greenMax = greenValue + threshold;
            	   
            	   blueMin = blueValue - threshold;
            	   blueMax = blueValue + threshold;
    			    // A pure black sample causes no cutout.
    			    if(!(redValue == 0 && greenValue == 0 && blueValue == 0))
    			    {
    			    // The returned bitmap replaces sourceBitmap, so the next onDraw shows the
    			    // cutout and the next tap samples the cut image.
    			    sourceBitmap =eraseColorRange(sourceBitmap, 
    	                  redMin, redMax, 
    	                  greenMin, greenMax, 
    	                  blueMin, blueMax
    	                  );
    			    }
    			   drawCanvas.drawBitmap(sourceBitmap, 0, 0, strokePaint); 
    			   
    			   invalidate();
    			   }
    			   catch(Exception e)
    			   {
    				   
    			   }
    		   }
	  }
		  
	        else if(Erase2Activity.eraseFlag)
	      {
        	redPaint.setColor(Color.RED);
      	    cursorPaint.setColor(getResources().getColor(R.color.newcolor));
      	    crosshairPaint.setColor(Color.TRANSPARENT);
      	    
      	    drawCanvas.drawCircle(centerX, centerY, previewRadius, redPaint);
      	    drawCanvas.drawCircle(brushX, brushY, brushSize /2, cursorPaint);
                invalidate();
            switch(event.getAction())
            {
	            case MotionEvent.ACTION_DOWN:
	            	currentPath.moveTo(brushX, brushY);
	            	break;
	            case MotionEvent.ACTION_MOVE:
	            	currentPath.lineTo(brushX, brushY);
	            	break;
	            case MotionEvent.ACTION_UP:
	            	Paint newPaint = new Paint();
	            	// Copying the paint freezes this stroke's width, so later size changes leave
	            	// finished strokes as they were.
	            	newPaint.set(strokePaint);
	            	paints.add(newPaint);
	            	paths.add(currentPath);
	            	// A new Path object is needed because paths keeps a reference to the one just
	            	// stored.
	            	currentPath = new Path();
	            	pathCount = paths.size();
	            	currentPath.reset();
	            	break;
		            case MotionEvent.ACTION_POINTER_DOWN:
		            	System.out.println("bleh");
		            	break;
		            default:
		            	// Any other action returns false here, before handled is set.
		            	return handled;
            }
	      }
            // Reached in cutout mode, in stroke mode for listed actions, and when no mode flag is
            // set; the event counts as handled.
            invalidate();
	        handled = true;
	   }
		    return handled;
	     
     }
	
	/**
	 * Stores the undivided size in both fields; drawBrushPreview then divides brushSize by norm,
	 * so the stroke width set next is the divided size, 30 at scale 2 giving 15. The crosshair
	 * arms here have a fixed length of 10 units.
	 */
	public void setBrushSize(int size)
	  {
		     brushSize = size;
		     savedBrushSize = size;
		     drawBrushPreview();
		     strokePaint.setStrokeWidth(brushSize);
		     
		     /*
      	     * Crosshair for the circle
      	     */
    		 drawCanvas.drawLine(brushX - 10, brushY, brushX  - 2 , brushY,crosshairPaint);
    		 drawCanvas.drawLine(brushX + 2 , brushY, brushX  + 10, brushY,crosshairPaint);
    		 drawCanvas.drawLine(brushX, brushY - 10, brushX, brushY - 2,crosshairPaint);
    		 drawCanvas.drawLine(brushX, brushY + 2, brushX, brushY + 10,crosshairPaint);
    		 
		     
		     drawCanvas.drawCircle(brushX, brushY, brushSize /2, cursorPaint);
	  }
	/**
	 * Sets how far above the finger the eraser works, and redraws the offset cursor with it.
	 */
	public void setOffsetDistanceSize(int size)
	{
		offsetDistance = size;
		drawOffsetCircle();
	}
	 /**
	  * Stores the bitmap and fits it into the current view size with the same rules as
	  * onSizeChanged, starting from a reset matrix; a null bitmap only triggers a redraw. Before
	  * layout getWidth and getHeight are 0, and onSizeChanged fits again once the real size is
	  * known because imageBitmap is set by then.
	  */
	 public void setImageBitmap(Bitmap bitmap)
	  {
		 if(bitmap!=null)
		 {
		     this.imageBitmap = bitmap;
		     this.viewWidth = getWidth();
		     this.viewHeight = getHeight();
		     int deltaX = 0;
			 int deltaY = 0;
			 int bitmapHeight = imageBitmap.getHeight();
			 int bitmapWidth = imageBitmap.getWidth();
			 imageMatrix.reset();

			 if (fitMode == 0)
			{
			if (bitmapWidth > this.viewWidth) {
				float scale = (float) this.viewWidth / bitmapWidth;
				deltaY = (this.viewHeight - (int) (bitmapHeight * scale)) / 2;
				this.imageMatrix.setScale(scale, scale);
				this.imageMatrix.postTranslate(0.0F, deltaY);
				this.translateX = deltaX;
				this.translateY = deltaY;
				this.scale = scale;
				this.minScale = scale;
			} else {
				float scale = (float) this.viewHeight / bitmapHeight;
				deltaX = (this.viewWidth - (int) (bitmapWidth * scale)) / 2;
				this.imageMatrix.setScale(scale, scale);
				this.imageMatrix.postTranslate(deltaX, 0.0F);
				this.translateX = deltaX;
				this.translateY = deltaY;
				this.scale = scale;
				this.minScale = scale;
			}

			} else {

			if (bitmapWidth > this.viewWidth) {
				// In fit modes other than 0, a bitmap taller than the view is aligned to the top
				// rather than centered.
				if (bitmapHeight > this.viewHeight) {
					deltaY = 0;
				} else {
					deltaY = (this.viewHeight - bitmapHeight) / 2;
				}
				this.imageMatrix.postTranslate(0.0F, deltaY);
				this.translateX = deltaX;
				this.translateY = deltaY;
			} else {
				if (bitmapHeight > this.viewHeight) {
					deltaY = 0;
				} else {
					deltaY = (this.viewHeight - bitmapHeight) / 2;
				}
				deltaX = (this.viewWidth - bitmapWidth) / 2;
				this.imageMatrix.postTranslate(deltaX, 0.0F);
				this.translateX = deltaX;
				this.translateY = deltaY;
			}

			this.scale = 1.0F;
			this.minScale = 1.0F;
			}
		 }
		    this.invalidate();
	  }
	 /**
	  * Passes double taps to the animated zoom; other gestures keep the default behavior.
	  */
	 final class GestureListener extends GestureDetector.SimpleOnGestureListener
	  {
	    final ScaleImageView view;
	    
	    GestureListener(ScaleImageView view)
	    {
	      this.view = view;
	    }
	    
	    /**
	     * Zooms to maxScale unless the scale is already within 0.1 of it, then back to minScale,
	     * around the tapped point. Ignored while an animation runs; returning true makes
	     * onTouchEvent skip its manual handling for this event.
	     */
	    public final boolean onDoubleTap(MotionEvent event)
	    {
	      if (!this.view.animating)
	      {
	        this.view.scaleStep = 1.0F;
	        this.view.animating = true;
	        this.view.zoomPivotX = event.getX();
	        this.view.zoomPivotY = event.getY();
	        if (Math.abs(this.view.scale - this.view.maxScale) > 0.1D) {
	          this.view.targetScale = this.view.maxScale;
	        } else {
	          this.view.targetScale = this.view.minScale;
	        }
	        this.view.scaleRatio = (this.view.targetScale / this.view.scale);
	        // Removing any pending run first keeps only one scale animation queued.
	        this.view.handler.removeCallbacks(this.view.scaleUpdater);
	        this.view.handler.post(this.view.scaleUpdater);
	        System.out.println("Entered MyGestureDetector");
	      }
	      return true;
	    }
	    
	    public final boolean onDown(MotionEvent event)
	    {
	      // Returning false lets the detector report the down as not consumed, so onTouchEvent
	      // still records the drag start.
	      return false;
	    }
	    
	    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	    {
	      return super.onFling(e1, e2, velocityX, velocityY);
	    }
	 }
	 /**
	  * Eases the translation toward targetX and targetY: each run moves 30 percent of the
	  * remaining gap and posts itself again 25 ms later, so a 100 pixel gap shrinks to 70, then
	  * 49. Once both axes are within 5 pixels, it jumps to the exact target and clears animating.
	  */
	 final class ImagePositionTask implements Runnable
	  {
	    final ScaleImageView view;
	    
	    ImagePositionTask(ScaleImageView view)
	    {
	      this.view = view;
	    }
	    
	    public final void run()
	    {
	      if ((Math.abs(this.view.targetX - this.view.translateX) >= 5.0F) || (Math.abs(this.view.targetY - this.view.translateY) >= 5.0F))
	      {
	        this.view.animating = true;
	        float[] values = new float[9];
	        this.view.imageMatrix.getValues(values);
	        this.view.scale = values[0];
	        this.view.translateX = values[2];
	        this.view.translateY = values[5];
	        this.view.imageMatrix.postTranslate((this.view.targetX - this.view.translateX) * 0.3F, (this.view.targetY - this.view.translateY) * 0.3F);
	        this.view.handler.postDelayed(this, 25L);
	      }
	      else
	      {
	        this.view.animating = false;
	        this.view.handler.removeCallbacks(this.view.positionUpdater);
	        float[] values = new float[9];
	        this.view.imageMatrix.getValues(values);
	        this.view.scale = values[0];
	        this.view.translateX = values[2];
	        this.view.translateY = values[5];
	        this.view.imageMatrix.postTranslate(this.view.targetX - this.view.translateX, this.view.targetY - this.view.translateY);
	      }
	      this.view.invalidate();
	      System.out.println("Entered mUpdateImagePositionTask");
	    }
	  }
	 

	
	 /**
	  * Eases the scale toward targetScale around the double-tap point, posting itself every 15 ms.
	  * Zooming in, each step is 1 + 0.2 × (ratio - 1): scale 1 to 8 steps by 2.4 to 2.4, then by
	  * about 1.47. Zooming out, each step is 1 - 0.5 × (1 - ratio): scale 8 to 0.4 steps by 0.525
	  * to 4.2. Within 5 percent, it scales straight to the target, stops, and calls
	  * checkImageConstraints to re-center.
	  */
	 final class ImageScaleTask implements Runnable
	  {
	    final ScaleImageView view;
	    
	    ImageScaleTask(ScaleImageView view)
	    {
	      this.view = view;
	    }
	    
	    public final void run()
	    {
	      // The scale field is tracked by multiplying in each step, not read back from the matrix.
	      float remainingRatio = this.view.targetScale / this.view.scale;
	      if (Math.abs(remainingRatio - 1.0F) > 0.05D)
	      {
	        this.view.animating = true;
	        if (this.view.targetScale > this.view.scale)
	        {
	          this.view.scaleStep = (1.0F + 0.2F * (remainingRatio - 1.0F));
	          this.view.scale *= this.view.scaleStep;
	          if (this.view.scale > this.view.targetScale)
	          {
	            this.view.scale /= this.view.scaleStep;
	            this.view.scaleStep = 1.0F;
	          }
	        }
	        else
	        {
	          this.view.scaleStep = (1.0F - 0.5F * (1.0F - remainingRatio));
	          this.view.scale *= this.view.scaleStep;
	          if (this.view.scale < this.view.targetScale)
	          {
	            this.view.scale /= this.view.scaleStep;
	            this.view.scaleStep = 1.0F;
	          }
	        }
	        if (this.view.scaleStep != 1.0F)
	        {
	          this.view.imageMatrix.postScale(this.view.scaleStep, this.view.scaleStep, this.view.zoomPivotX, this.view.zoomPivotY);
	          this.view.handler.postDelayed(this.view.scaleUpdater, 15L);
	          this.view.invalidate();
	        }
	        else
	        {
	          this.view.animating = false;
	          this.view.scaleStep = 1.0F;
	          // Scaling by the remaining ratio lands exactly on targetScale regardless of earlier
	          // rounding.
	          this.view.imageMatrix.postScale(this.view.targetScale / this.view.scale, this.view.targetScale / this.view.scale, this.view.zoomPivotX, this.view.zoomPivotY);
	          this.view.scale = this.view.targetScale;
	          this.view.handler.removeCallbacks(this.view.scaleUpdater);
	          this.view.invalidate();
	          this.view.checkImageConstraints();
	        }
	      }
	      else
	      {
	        this.view.animating = false;
	        this.view.scaleStep = 1.0F;
	        this.view.imageMatrix.postScale(this.view.targetScale / this.view.scale, this.view.targetScale / this.view.scale, this.view.zoomPivotX, this.view.zoomPivotY);
	        this.view.scale = this.view.targetScale;
	        this.view.handler.removeCallbacks(this.view.scaleUpdater);
	        this.view.invalidate();
	        this.view.checkImageConstraints();
	      }
	      System.out.println("Entered mUpdateImageScale");
	    }
	  }

	/**
	 * Builds every paint: a red filled dot, a cursor in R.color.newcolor, a 3 pixel red crosshair,
	 * and the blurred CLEAR-mode stroke paint sized from the current brushSize. It also clears the
	 * overlay, so drawCanvas must exist before the call.
	 */
	public void setUpDrawing()
	{
		redPaint = new Paint();
		redPaint.setAntiAlias(true);
		redPaint.setColor(Color.RED);
		redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		cursorPaint = new Paint();
		cursorPaint.setColor(getResources().getColor(R.color.newcolor));
		cursorPaint.setAntiAlias(true);
		cursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		cursorPaint.setStrokeJoin(Paint.Join.ROUND);
		cursorPaint.setStrokeCap(Paint.Cap.ROUND);
		
		crosshairPaint = new Paint();
		crosshairPaint.setAntiAlias(true);
		crosshairPaint.setColor(Color.RED);
		crosshairPaint.setStrokeWidth(3);
		currentPath = new Path();
		
		strokePaint = new Paint();
		auxPaint = new Paint();
		strokePaint.setColor(Color.TRANSPARENT);
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		strokePaint.setAntiAlias(true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
              // render this view in a software layer
              setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
       
		
		strokePaint.setStrokeWidth(brushSize);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setMaskFilter(new BlurMaskFilter(10,BlurMaskFilter.Blur.NORMAL));
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}
	
	/**
	 * Rebuilds the dot, cursor and crosshair paints and draws all three markers into the overlay
	 * at the current points; the cursor circle here uses brushSize as its radius, not half of it.
	 */
	public void setXandYPoints()
	{
		redPaint = new Paint();
		redPaint.setAntiAlias(true);
		redPaint.setColor(Color.RED);
		redPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		cursorPaint = new Paint();
		cursorPaint.setAntiAlias(true);
		cursorPaint.setColor(getResources().getColor(R.color.newcolor));
		// Set after setColor, since setColor would overwrite alpha; the cursor becomes almost
		// invisible.
		cursorPaint.setAlpha(1);
		redPaint.setStyle(Paint.Style.FILL);
		cursorPaint.setStrokeJoin(Paint.Join.ROUND);
		cursorPaint.setStrokeCap(Paint.Cap.ROUND);
		crosshairPaint = new Paint();
		crosshairPaint.setColor(Color.RED);
	    crosshairPaint.setStrokeWidth(3);
	    
	    
	    drawCanvas.drawCircle(centerX, centerY, previewRadius, redPaint);
	    drawCanvas.drawCircle(brushX, brushY, brushSize, cursorPaint);
	    
	    drawCanvas.drawLine(brushX - brushSize/2, brushY, brushX  - 2 , brushY,crosshairPaint);
		drawCanvas.drawLine(brushX + 2 , brushY, brushX  + brushSize/2, brushY,crosshairPaint);
		 
		drawCanvas.drawLine(brushX, brushY - brushSize/2, brushX, brushY - 2,crosshairPaint);
		drawCanvas.drawLine(brushX, brushY + 2, brushX, brushY + brushSize/2,crosshairPaint);
	    
	}

	/**
	 * Makes the dot and cursor visible again; false changes nothing.
	 */
	public void setbooleanflag_erase(boolean flag)
	{
	
		if(flag)
		{
			redPaint.setColor(Color.RED);
    	    cursorPaint.setColor(getResources().getColor(R.color.newcolor));
		}
	}

	/**
	 * Hides the dot and cursor while zooming; false changes nothing.
	 */
	public void setbooleanflag_zoom(boolean flag)
	{
		if(flag)
		{
			redPaint.setColor(Color.TRANSPARENT);
			cursorPaint.setColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Takes effect on the next cutout tap; 0 matches only the exact color.
	 */
	public void sethresoldSize(int cursor1Value)
	{
		threshold = cursor1Value;
		
	}
	/**
	 * Hides the cursor circle, shows the red dot, and draws a crosshair into the overlay with a
	 * fresh 3 pixel red paint that replaces the shared one.
	 */
	public void setimageInvisible()
	{
		
		cursorPaint.setColor(Color.TRANSPARENT);
		crosshairPaint.setColor(Color.RED);
		redPaint.setColor(Color.RED);
		redPaint.setColor(Color.RED);
		
		 crosshairPaint = new Paint();
  		 crosshairPaint.setColor(Color.RED);
  		 crosshairPaint.setStrokeWidth(3);
  		 drawCanvas.drawLine(brushX - brushSize/2, brushY, brushX  - 2 , brushY,crosshairPaint);
  		 drawCanvas.drawLine(brushX + 2 , brushY, brushX  + brushSize/2, brushY,crosshairPaint);
  		 
  		 drawCanvas.drawLine(brushX, brushY - brushSize/2, brushX, brushY - 2,crosshairPaint);
  		 drawCanvas.drawLine(brushX, brushY + 2, brushX, brushY + brushSize/2,crosshairPaint);
  		
	}
	

}
