// Stand-in for the Brightcove player SDK's LoadImageTask (not the real SDK): loads an image URI into an ImageView
// off the main thread.
package com.brightcove.player.display.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.brightcove.player.event.EventEmitter;

import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class LoadImageTask extends AsyncTask<URI, Void, Bitmap> {
    private final ImageView imageView;
    private final EventEmitter eventEmitter;

    public LoadImageTask(ImageView imageView, EventEmitter eventEmitter) {
        this.imageView = imageView;
        this.eventEmitter = eventEmitter;
    }

    @Override
    protected Bitmap doInBackground(URI... uris) {
        try (InputStream in = uris[0].toURL().openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            Map<String, Object> properties = new HashMap<>();
            properties.put("errorMessage", "The image could not be loaded.");
            eventEmitter.emit("error", properties);
        }
    }
}
