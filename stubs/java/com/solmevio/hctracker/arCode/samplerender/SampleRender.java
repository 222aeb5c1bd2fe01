// Stand-in for the rendering host of the AR samples' code that the app copied in (samplerender.SampleRender), for
// local runs and tests; not the real OpenGL host.
package com.solmevio.hctracker.arCode.samplerender;

import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.view.View;

/**
 * OpenGL ES cannot run here, so no GL context is made: the renderer gets
 * onSurfaceCreated at once, onSurfaceChanged with the surface view's size whenever it is laid out,
 * and onDrawFrame about 30 times a second while the view is attached, all on the main thread.
 */
public class SampleRender {
  private static final long FRAME_MS = 33;

  private final GLSurfaceView glSurfaceView;
  private final AssetManager assetManager;
  private final Renderer renderer;
  private int viewportWidth = 1;
  private int viewportHeight = 1;

  public SampleRender(GLSurfaceView glSurfaceView, Renderer renderer, AssetManager assetManager) {
    this.glSurfaceView = glSurfaceView;
    this.renderer = renderer;
    this.assetManager = assetManager;
    renderer.onSurfaceCreated(this);
    glSurfaceView.addOnLayoutChangeListener(
        (View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) -> {
          if (r - l != viewportWidth || b - t != viewportHeight) {
            viewportWidth = r - l;
            viewportHeight = b - t;
            renderer.onSurfaceChanged(SampleRender.this, viewportWidth, viewportHeight);
          }
        });
    glSurfaceView.addOnAttachStateChangeListener(
        new View.OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            v.post(frame);
          }

          @Override
          public void onViewDetachedFromWindow(View v) {
            v.removeCallbacks(frame);
          }
        });
    if (glSurfaceView.isAttachedToWindow()) {
      glSurfaceView.post(frame);
    }
  }

  private final Runnable frame =
      new Runnable() {
        @Override
        public void run() {
          if (!glSurfaceView.isAttachedToWindow()) {
            return;
          }
          renderer.onDrawFrame(SampleRender.this);
          glSurfaceView.postDelayed(this, FRAME_MS);
        }
      };

  public AssetManager getAssets() {
    return assetManager;
  }

  public int getViewportWidth() {
    return viewportWidth;
  }

  public int getViewportHeight() {
    return viewportHeight;
  }

  /** Callbacks of the rendering host. */
  public interface Renderer {
    void onSurfaceCreated(SampleRender render);

    void onSurfaceChanged(SampleRender render, int width, int height);

    void onDrawFrame(SampleRender render);
  }
}
