/*
 * Decodes every GIF frame with javax.imageio when decodeStream is called, and records the time at
 * which each frame ends. On draw it picks the frame for the time last given to setTime. Width and
 * height come from the first frame, and duration is the last frame's end.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Robolectric has no Movie decoder: this test shadow decodes the GIF's frames with javax.imageio. */
@Implements(Movie.class)
public class ShadowGifMovie {

	List<BufferedImage> frames = new ArrayList<BufferedImage>();
	List<Integer> frameEnds = new ArrayList<Integer>();
	int time;

	@Implementation
	protected void __constructor__(long nativeMovie) {
	}

	@Implementation
	protected static Movie decodeStream(InputStream is) throws IOException {
		Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
		ShadowGifMovie shadow = Shadow.extract(movie);
		ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
		reader.setInput(ImageIO.createImageInputStream(is));
		int end = 0;
		for (int i = 0; i < reader.getNumImages(true); i++) {
			IIOMetadataNode tree = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
			IIOMetadataNode control = (IIOMetadataNode) tree.getElementsByTagName("GraphicControlExtension").item(0);
			// delayTime is in hundredths of a second, so times 10 gives milliseconds; ends are
			// running totals, e.g. delays 10 and 20 give 100 and 300.
			end += Integer.parseInt(control.getAttribute("delayTime")) * 10;
			shadow.frames.add(reader.read(i));
			shadow.frameEnds.add(end);
		}
		return movie;
	}

	@Implementation
	protected int width() {
		return frames.get(0).getWidth();
	}

	@Implementation
	protected int height() {
		return frames.get(0).getHeight();
	}

	@Implementation
	protected int duration() {
		return frameEnds.get(frameEnds.size() - 1);
	}

	@Implementation
	protected boolean setTime(int time) {
		this.time = time;
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		int i = 0;
		// Stops at the first frame whose end is past time, or at the last frame; with ends 100 and
		// 300, time 150 draws frame 1.
		while (time >= frameEnds.get(i) && i < frames.size() - 1) {
			i++;
		}
		BufferedImage frame = frames.get(i);
		// getRGB returns packed ARGB ints, the layout Bitmap.createBitmap takes for ARGB_8888.
		int[] pixels = frame.getRGB(0, 0, width(), height(), null, 0, width());
		canvas.drawBitmap(Bitmap.createBitmap(pixels, width(), height(), Bitmap.Config.ARGB_8888), x, y, null);
	}
}
