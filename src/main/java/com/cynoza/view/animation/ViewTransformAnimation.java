/*
 * A zero-length, fill-after Animation attached to one view that, on each draw, applies stored
 * rotation, scale, translation and alpha values as the view's transformation. forView keeps one
 * instance per view in a weak map. Each geometric setter first records the view's old bounds, then
 * stores the new value, then invalidates the parent over the union of the old and new bounds.
 * buildMatrix serves both applyTransformation, for drawing, and computeBounds, for invalidation,
 * so both use the same geometry.
 */
package com.cynoza.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

	public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK).intValue () < Build.VERSION_CODES.HONEYCOMB;
	
		/**
		 * Keys are held weakly, so a view can be collected while it still has an entry; the
		 * animation refers back to its view only weakly.
		 */
		private static final WeakHashMap instances = new WeakHashMap();
	    private final WeakReference viewRef;
	    private final Camera camera = new Camera();
	    private boolean hasPivot;
	    private float rotationX;
	    private float rotationY;
	    private float rotationZ;
	    private float pivotX;
	    private float pivotY;
	    private float alpha = 1.0f;
	    private float translationX;
	    private float translationY;
	    private float scaleX = 1.0f;
	    private float scaleY = 1.0f;
	    private final RectF bounds = new RectF();
	    private final RectF dirtyRect = new RectF();
	    private final Matrix matrix = new Matrix(); 
	    
	public static ViewTransformAnimation forView(View view){
		ViewTransformAnimation animation = (ViewTransformAnimation) instances.get(view);
		// A cached instance is reused only while it is still the view's animation. If setAnimation
		// replaced it, a new one is created and attached, and the old stored values are dropped.
		if (animation == null || animation != view.getAnimation ()){
			animation = new ViewTransformAnimation(view);
			instances.put(view, animation);
		}
		return animation;
	}
	
	/**
	 * A duration of zero with fill-after keeps the transformation applied after the first frame.
	 * setAnimation makes the view ask applyTransformation for its matrix and alpha when drawing.
	 */
	private ViewTransformAnimation(View view) {
		setDuration(0L);
		setFillAfter(true);
		view.setAnimation(this);
		viewRef = new WeakReference(view);
	}
	
	 /**
	  * Must run before a field changes, so that bounds holds the area the view covered under the
	  * old values.
	  */
	 private void updateBounds(){
	        View view = (View) viewRef.get ();
	        if (view != null)
	            computeBounds (bounds, view);
	    }
	 private void buildMatrix(Matrix matrix, View view){
	        float width = view.getWidth();
	        float height = view.getHeight();
	        // Without a pivot, the centre is used, for example 50,30 for a 100 by 60 view.
	        float pX = hasPivot ? pivotX : width / 2;
	        float pY = hasPivot ? pivotY : height / 2;
	        float rX = rotationX;
	        float rY = rotationY;
	        float rZ = rotationZ;
	        if (rX != 0 || rY != 0 || rZ != 0){
	            Camera camera = this.camera;
	            camera.save ();
	            camera.rotateX (rX);
	            camera.rotateY (rY);
	            camera.rotateZ (-rZ);
	            // getMatrix overwrites matrix with a rotation about the origin; save and restore
	            // leave the shared camera unrotated for the next call.
	            camera.getMatrix(matrix);
	            camera.restore ();
	            // Moving the pivot to the origin and back afterwards makes the rotation turn about
	            // the pivot.
	            matrix.preTranslate (-pX, -pY);
	            matrix.postTranslate (pX, pY);
	        }
	        float sX = scaleX;
	        float sY = scaleY;
	        if (sX != 1.0f || sY != 1.0f){
	            matrix.postScale (sX, sY);
	            // postScale scales about the origin, which moves the pivot, and this shift puts it
	            // back. For width 100, pX 50 and sX 2, the pivot lands at 100 and is shifted by
	            // -(50/100)*(200-100) = -50, back to 50.
	            matrix.postTranslate (-(pX / width) * ((sX * width) - width), -(pY / height) * ((sY * height) - height));
	        }
	        matrix.postTranslate (translationX, translationY);
	    }
	 /**
	  * Maps the local 0,0,width,height rectangle through the matrix and offsets it by left and
	  * top, giving the area covered in parent coordinates.
	  */
	 private void computeBounds(RectF rectF, View view){
	        rectF.set (0, 0, view.getWidth(), view.getHeight ());
	        Matrix matrix = this.matrix;
	        matrix.reset ();
	        buildMatrix (matrix, view);
	        matrix.mapRect (rectF);
	        rectF.offset (view.getLeft(), view.getTop());
	        if (rectF.right < rectF.left){
	            float f = rectF.right;
	            rectF.right = rectF.left;
	            rectF.left = f;
	        }
	        if (rectF.bottom < rectF.top){
	            float f = rectF.top;
	            rectF.top = rectF.bottom;
	            rectF.bottom = f;
	        }
	    }
	 private void invalidateParentRegion(){
	        View view = (View) viewRef.get ();
	        if (view != null && view.getParent() != null){
	            RectF dirty = this.dirtyRect;
	            computeBounds (dirty, view);
	            // The union covers both the old and the new position; floor and ceil round
	            // outwards so that partly covered pixels are redrawn.
	            dirty.union (bounds);
	            ((View) view.getParent()).invalidate ((int) Math.floor (dirty.left), (int) Math.floor (dirty.top), (int) Math.ceil (dirty.right), (int) Math.ceil (dirty.bottom));
	        }
	    }

		 /**
		  * Alpha does not change the covered area, so only the view itself is invalidated and
		  * bounds is left alone.
		  */
		 public void setAlpha(float alpha){
		        if (this.alpha != alpha) {
		            this.alpha = alpha;
		            View view = (View) viewRef.get ();
		            if (view != null)
		                view.invalidate ();
		        }
		    }
		@Override
		 protected void applyTransformation(float interpolatedTime, Transformation transformation){
		        View view = (View) viewRef.get ();
		        if (view != null){
		        	transformation.setAlpha (alpha);
		        	buildMatrix (transformation.getMatrix (), view);
		        }
		    }
		 
		 /**
		  * The equality check skips unchanged values. Old bounds are captured before the write and
		  * the combined region is invalidated after it, an order that every setter below repeats.
		  */
		 public void setRotationZ(float rotZ){
		        if (rotationZ != rotZ){
		            updateBounds ();
		            rotationZ = rotZ;
		            invalidateParentRegion ();
		        }
		    }

		    public void setRotationX(float rotX){
		        if (rotationX != rotX){
		            updateBounds ();
		            rotationX = rotX;
		            invalidateParentRegion ();
		        }
		    }

		    public void setRotationY(float rotY){
		        if (rotationY != rotY){
		            updateBounds ();
		            rotationY = rotY;
		            invalidateParentRegion ();
		        }
		    }

		    public void setScaleX(float sX){
		        if (scaleX != sX){
		            updateBounds ();
		            scaleX = sX;
		            invalidateParentRegion ();
		        }
		    }

		    public void setScaleY(float sY){
		        if (scaleY != sY){
		            updateBounds ();
		            scaleY = sY;
		            invalidateParentRegion ();
		        }
		    }

		    public void setTranslationX(float transX){
		        if (translationX != transX){
		            updateBounds ();
		            translationX = transX;
		            invalidateParentRegion ();
		        }
		    }

		    public void setTranslationY(float transY ){
		        if (translationY != transY){
		            updateBounds ();
		            translationY = transY;
		            invalidateParentRegion ();
		        }
		    }
}
