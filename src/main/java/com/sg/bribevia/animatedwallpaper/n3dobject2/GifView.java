package com.sg.bribevia.animatedwallpaper.n3dobject2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

/**
 * Plays an animated GIF from the app's resources. The time played runs only between play() and
 * pause(), so a paused GIF keeps its frame and goes on from it.
 */
public class GifView extends View {

	public Movie movie;
	public long startTime;
	public long playedTime;
	public boolean playing=false;

	public GifView(Context context) {
		super(context);
	}

	public void setGif(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		playedTime = 0;
		startTime = SystemClock.uptimeMillis();
	}

	public void play() {
		if(!playing){
			startTime = SystemClock.uptimeMillis() - playedTime;
			playing = true;
		}
	}

	public void pause() {
		if(playing){
			playedTime = SystemClock.uptimeMillis() - startTime;
			playing = false;
		}
	}

	/** Draws the current frame scaled to fit and centred on the canvas. */
	@Override
	public void onDraw(Canvas canvas) {
		if(movie == null){
			return;
		}
		long time = playing ? SystemClock.uptimeMillis() - startTime : playedTime;
		int duration = movie.duration();
		movie.setTime(duration > 0 ? (int) (time % duration) : 0);

		float scale = Math.min((float) canvas.getWidth() / movie.width(), (float) canvas.getHeight() / movie.height());
		canvas.save();
		canvas.translate((canvas.getWidth() - movie.width() * scale) / 2, (canvas.getHeight() - movie.height() * scale) / 2);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
	}
}
