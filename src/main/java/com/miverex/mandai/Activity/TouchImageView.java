/*
 * Image view that lets the user pinch-zoom between 1x and 3x, drag the zoomed image, and
 * double-tap to jump between those two scales. All of this is done by editing one Matrix that is
 * applied with the MATRIX scale type. onMeasure fits the drawable into the view at scale 1 and
 * records its fitted size in imageWidth and imageHeight, and zoom and drag then work from that
 * size times currentScale. Each touch event goes first to the scale and gesture detectors and then
 * to a drag handler, with touchMode recording whether a drag or a pinch is in progress. After a
 * scale or move, fixTranslation pulls the matrix translation back into the range that
 * computeFixDelta allows.
 */
package com.miverex.mandai.Activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
      /**
       * DRAG is set on the first finger down, ZOOM when a pinch begins, and NONE when the last
       * finger lifts; moves pan the image only in DRAG.
       */
      static final int NONE = 0;
      static final int DRAG = 1;
      static final int ZOOM = 2;
     int touchMode = NONE;
     PointF lastTouch = new PointF();
     PointF startTouch = new PointF();
    /**
     * The scale bounds are relative to the fit made in onMeasure, and currentScale tracks the
     * scale applied to the matrix since that fit.
     */
    float minScale = 1f;
    float maxScale = 3f;
    float currentScale = 1f;
     int viewWidth;
     int viewHeight;
     ScaleGestureDetector scaleDetector;
     GestureDetector gestureDetector;
     Matrix matrix;
     int lastMeasuredHeight;
     int lastMeasuredWidth;

    /**
     * Size in pixels of the drawable as fitted at scale 1; both stay 0 until onMeasure fits a
     * drawable.
     */
    protected float imageWidth;
    protected float imageHeight;
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector){
            touchMode = ZOOM;
            return true;
        }
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentScale;
            currentScale *= mScaleFactor;
            // Clamp example: with currentScale 2.5 and a factor of 1.6, the product 4.0 exceeds 3,
            // so currentScale becomes 3 and the factor is cut to 3/2.5 = 1.2. This keeps the
            // matrix and currentScale in step.
            if(currentScale>maxScale){
                currentScale =maxScale;
                mScaleFactor = maxScale/origScale;
            }
            else if (currentScale <minScale){
                currentScale=minScale;
                mScaleFactor = minScale/origScale;
            }
            // While the scaled image is no larger than the view in either direction, zoom about
            // the view centre; once it overflows both, zoom about the fingers' focus point.
            if (imageWidth*currentScale <= viewWidth || imageHeight*currentScale <= viewHeight)
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth/2, viewHeight/2);
            else{
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            // Scaling about a point shifts the translation, so it is re-clamped afterwards.
            fixTranslation();
            return true;
        }
    }
    /**
     * Wires both detectors to this view and allocates the matrix and the shared nine-value buffer
     * before any touch or measure uses them.
     */
    public TouchImageView(Context context, AttributeSet attr) {
        super(context, attr);
        super.setClickable(true);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // The MATRIX scale type makes ImageView draw with the image matrix instead of fitting the
        // image itself.
        setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PointF curPoint = new PointF(event.getX(), event.getY());
                // The detectors see the event before the switch, so on the move where a pinch
                // starts, onScaleBegin has already set ZOOM and the drag branch is skipped.
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                // The action is compared unmasked, so a second finger going down or up matches no
                // case, and ACTION_UP arrives only when the last finger lifts.
                switch (event.getAction()) {
                    case (MotionEvent.ACTION_DOWN):
                        lastTouch.set(curPoint);
                        startTouch.set(lastTouch);
                        touchMode = DRAG;
                        break;
                    case (MotionEvent.ACTION_MOVE):
                        if (touchMode == DRAG) {
                            float deltaX = curPoint.x - lastTouch.x;
                            float deltaY = curPoint.y - lastTouch.y;
                            // A non-zero fixTrans value means that axis is already out of range,
                            // and a move further out is dropped; for example, fixTransX > 0 (image
                            // pushed too far left) blocks a leftward deltaX.
                            float fixTransX = computeFixDelta(getMatrixValue(Matrix.MTRANS_X), viewWidth, imageWidth * currentScale);
                            float fixTransY = computeFixDelta(getMatrixValue(Matrix.MTRANS_Y), viewHeight, imageHeight * currentScale);
                            if ((fixTransX > 0 && deltaX < 0) || (fixTransX < 0 && deltaX > 0)) {
                                deltaX = 0;
                            }
                            if ((fixTransY > 0 && deltaY < 0) || (fixTransY <0 && deltaY>0)){
                                deltaY = 0;
                            }
                            matrix.postTranslate(deltaX, deltaY);
                            fixTranslation();
                            // Each move's delta is measured from the previous move, so the image
                            // pans only by the new finger motion.
                            lastTouch.set(curPoint.x, curPoint.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = NONE;
                        break;
                }
                // Returning false lets the view's own onTouchEvent also handle the event, which it
                // does because the view was made clickable.
                return false;
            }
        });

    }
    void fixTranslation(){
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float fixTransX = computeFixDelta(transX, viewWidth,imageWidth*currentScale);
        float fixTransY = computeFixDelta(transY, viewHeight,imageHeight*currentScale);
        if(fixTransX != 0 || fixTransY != 0)
            matrix.postTranslate(fixTransX, fixTransY);
    }
    /**
     * Returns the shift that brings transValue into range, or 0 if it is already inside. The range
     * is [0, view-content] when the content fits, else [view-content, 0]. For example, view 1000
     * and content 1500 give [-500, 0], so trans 100 returns -100 and trans -600 returns 100.
     */
    float computeFixDelta(float transValue, float viewSize,float contentSize){
        float minTrans, maxTrans;
        if (contentSize <= viewSize){
            maxTrans = viewSize-contentSize;
            minTrans = 0;
        }
        else{
            maxTrans = 0;
            minTrans = viewSize-contentSize;
        }
        if (transValue < minTrans)
            return -transValue + minTrans;
        if (transValue > maxTrans)
            return -transValue + maxTrans;
        return 0;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float origScale = currentScale;
        // Only an exact currentScale of 3 goes back to 1; any other scale, say 1.5, goes to 3 with
        // factor 3/1.5 = 2, always about the view centre.
        if (currentScale==maxScale)
            currentScale=minScale;
        else
            currentScale=maxScale;
        float mScaleFactor = currentScale/origScale;
        matrix.postScale(mScaleFactor, mScaleFactor, viewWidth/2, viewHeight/2);
        fixTranslation();
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    float[] matrixValues;
    /**
     * Fills the shared matrixValues buffer, which fixTranslation also overwrites, and returns one
     * of the nine entries.
     */
    float getMatrixValue(int n){
        matrix.getValues(matrixValues);
        return matrixValues[n];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Refitting is skipped when the size is unchanged or either side is 0.
        if (lastMeasuredWidth == viewWidth && lastMeasuredHeight == viewHeight ||
                viewWidth == 0 || viewHeight == 0)
            return;

        lastMeasuredHeight = viewHeight;
        lastMeasuredWidth = viewWidth;

        // Fit the drawable into the view only while it is not zoomed
        if(currentScale==1.0f) {
            Drawable drawable = getDrawable();
            if(drawable == null || drawable.getIntrinsicWidth() ==0 || drawable.getIntrinsicHeight()==0)
                return;
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            // Fit example: a 1080x1920 view and a 500x1000 drawable give scaleX 2.16 and scaleY
            // 1.92, so the scale is 1.92. The image becomes 960x1920, with 60 px left and right
            // and 0 above and below.
            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;
            float scale = Math.min(scaleX, scaleY);
            matrix.setScale(scale, scale);
            float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
            float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
            redundantYSpace /= (float) 2;
            redundantXSpace /= (float) 2;
            matrix.postTranslate(redundantXSpace, redundantYSpace);
            // This equals the scale times the drawable size and is the base size that currentScale
            // multiplies.
            imageWidth = viewWidth-(float)2*redundantXSpace;
            imageHeight = viewHeight-(float)2*redundantYSpace;
            setImageMatrix(matrix);
        }

        // This also runs when zoomed, so a size change keeps the zoom but re-clamps the
        // translation.
        fixTranslation();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // a new image must be fitted even if the view keeps its size
        lastMeasuredWidth = 0;
        lastMeasuredHeight = 0;
    }
}
