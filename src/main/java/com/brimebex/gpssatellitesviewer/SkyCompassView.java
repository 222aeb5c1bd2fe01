/*
 * Draws a rotating compass dial with satellites plotted by azimuth and elevation, and builds a
 * separate legend bitmap of the satellite colour scheme. Setters store the heading, the
 * declination and a satellite list, then call invalidate(). onDraw draws the dial and then each
 * satellite, using centre and radius values from computeLayout(). The paints are shared between
 * drawing steps, so each step sets the colour, alpha and alignment it needs before drawing.
 * Heading, declination and the satellite list are saved to, and restored from, a Bundle.
 */
package com.brimebex.gpssatellitesviewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.GpsSatellite;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.solmevio.hctracker.R;
import com.brimebex.gpssatellitesviewer.various.SatInfo;
import com.brimebex.gpssatellitesviewer.various.SatType;

import java.util.ArrayList;

import no.nordicsemi.android.nrftoolbox.parser.GnssSVA;

import org.da_cha.android.bluegnss.GnssSatellite;

public class SkyCompassView extends View {

	public static final int[] myStyle = { R.attr.fixcolor, R.attr.nofixcolor, R.attr.results, 
			R.attr.fixcolor_light, R.attr.nofixcolor_light};
	private static final int colorDark = -13881548;
	private static final int colorWhite = -1;
	private static final int colorGray = -8355712;
	/**
	 * Packed ARGB colours, indexed by SatType.getSatType() in drawSatellite and buildLegend.
	 */
	private static final int[] satTypeColors = {0, -16738393, -1762269, -11559153, -10395295, -13615201};
	private float density;
	private float scaledDensity;
	private int fixColor;
	private int noFixColor;
	private float snrScale = 10f;
	ArrayList<SatInfo> satInfoList = new ArrayList<SatInfo>();
	private Float azimuth = 0f; //Azimut en radian
	private Float declination = 0f;
	private Paint linePaint = new Paint();
	private Paint textPaint  = new Paint();
	private Paint labelPaint  = new Paint();
	private Paint markerPaint  = new Paint();
	private int width = 100;
	private int height = 100;
	private int radius;
	private float dialRadius = 0f;
	private int centerX;
	private int centerY;
	private Rect bounds = new Rect();
	private float strokeWidth = 1;
	private float rulerTextSize = 12;
	private float satTextSize = 10;
	private float satCircleRadius = 10f;
	private Bitmap legendBitmap;
	private Canvas legendCanvas;

	public SkyCompassView(Context context) {
		super(context);
		init(context, null);
	}

	public SkyCompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SkyCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public SkyCompassView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Runs from every constructor and reads all sizes in pixels. rulerTextSize must be set before
	 * textPaint is configured, and the style colours must be read before drawing uses noFixColor.
	 */
	private void init(Context context, AttributeSet attrs) {
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        //Appliquer le scale au strokeWidth
		strokeWidth = density * 1f;

		// Init Style
		readStyleAttributes(context, attrs);
		snrScale = getResources().getDimensionPixelSize(R.dimen.sv_scaleSnr);
		rulerTextSize = getResources().getDimensionPixelSize(R.dimen.sv_rulerTextSize)/1.5f;
		satTextSize = getResources().getDimensionPixelSize(R.dimen.sv_satTextSize);
		satCircleRadius = getResources().getDimensionPixelSize(R.dimen.sv_satCircleRadius);

		// Parametrage du tracé
		setWillNotDraw(false);
		setDrawingCacheEnabled(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(strokeWidth);
		linePaint.setAntiAlias(true);
		linePaint.setColor(colorDark);
		//
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextSize(rulerTextSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(colorDark);
		//
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setAntiAlias(true);
		labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
		labelPaint.setTextSize(satTextSize);
		labelPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * The dial is drawn inside save()/restore(), so its rotation does not affect the satellites
	 * drawn after it.
	 */
	private void drawCompass(Canvas canvas) {
		canvas.save();
		//-- rotation pour mise à jour azimut
		float rotation = -azimuth*360f/((float)(2*Math.PI)) - declination;
		canvas.rotate(rotation, centerX, centerY);
		//-- Trace cadran
		linePaint.setStrokeWidth(strokeWidth*2f);
		canvas.drawCircle(centerX, centerY, dialRadius, linePaint);
		linePaint.setStrokeWidth(strokeWidth);
		linePaint.setColor(colorGray);
		canvas.drawCircle(centerX, centerY, (dialRadius * 3f)/4f, linePaint);
		canvas.drawCircle(centerX, centerY, dialRadius/2f, linePaint);
		canvas.drawCircle(centerX, centerY, dialRadius/4f, linePaint);
		linePaint.setColor(noFixColor);
		canvas.drawLine(centerX, centerY - dialRadius, centerX, centerY, linePaint);
		linePaint.setColor(colorDark);
		canvas.drawLine(centerX - dialRadius, centerY, dialRadius + centerX, centerY, linePaint);
		canvas.drawLine(centerX, centerY, centerX, dialRadius + centerY, linePaint);
		//---- Tracé sens cardinaux
		textPaint.setColor(noFixColor);
		// Subtracting (descent+ascent)/2 centres the glyph vertically, one text size outside the
		// outer ring. Each later 90° turn moves the same position to E, S and W.
		canvas.drawText("N", centerX,
				centerY - dialRadius - textPaint.getTextSize() - (textPaint.descent() + textPaint.ascent()) / 2f,
				textPaint);
		canvas.rotate(90f, centerX, centerY);
		textPaint.setColor(colorDark);
		canvas.drawText("E", centerX,
				centerY - dialRadius - textPaint.getTextSize() - (textPaint.descent() + textPaint.ascent()) / 2f,
				textPaint);
		canvas.rotate(90f, centerX, centerY);
		canvas.drawText("S", centerX,
				centerY - dialRadius - textPaint.getTextSize() - (textPaint.descent() + textPaint.ascent()) / 2f,
				textPaint);
		canvas.rotate(90f, centerX, centerY);
		canvas.drawText("W", centerX,
				centerY - dialRadius - textPaint.getTextSize() - (textPaint.descent() + textPaint.ascent()) / 2f,
				textPaint);
		//-- Annulation rotation
		canvas.restore();
	}

	/**
	 * The halo radius grows with SNR: satCircleRadius + snrScale*snr/50. An SNR of 50 adds exactly
	 * snrScale. Every call here passes labelPaint as paint, so the alpha changes below apply to
	 * the halo.
	 */
	private void drawSatMarker(Canvas canvas, float centerX, float centerY, String prn, boolean used, float snr, Paint paint) {
		//---- Trace marqueur sat : disque avec alpha 25% de diametre depandant du SNR
		labelPaint.setAlpha(64); // 25%
		canvas.drawCircle(centerX, centerY, satCircleRadius + snrScale * snr / 50f, paint);
		labelPaint.setAlpha(255);
		//---- Tracé de la pastille avec le PRN
		canvas.drawCircle(centerX, centerY, satCircleRadius, paint);
		// An unused satellite gets a white inner disc at 0.8 of the radius, which leaves a
		// coloured ring. Its dark, regular-weight label contrasts with the bold white label of a
		// used satellite.
		if (!used) {
			//-- disque blanc si pas dans le fix
			labelPaint.setColor(colorWhite);
			canvas.drawCircle(centerX, centerY, satCircleRadius * 0.8f, labelPaint);
		}
		labelPaint.setColor(used ? colorWhite : colorDark);
		labelPaint.setTypeface(used ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		canvas.drawText(prn, centerX, centerY - (labelPaint.descent() + labelPaint.ascent()) / 2f, labelPaint);
	}

	private void drawSatellite(Canvas canvas, SatInfo sat) {
		float variedAzimuth; // Azimuth en radian
		float x;
		float y;
		labelPaint.setColor(satTypeColors[sat.getSatType().getSatType()]);
		// Elevation 90 maps to the centre and 0 maps to the outer ring. For example, 45° lands at
		// half of dialRadius.
		float dist = (1f - sat.getElevation() / 90f) * dialRadius;
		// Applies the declination in degrees before converting to radians, then subtracts the
		// heading in radians, so satellites turn with the dial.
		variedAzimuth = (float) Math.toRadians(sat.getAzimuth() - declination) - azimuth;
		// Using sin for x and -cos for y puts 0° at the top and 90° to the right. For example, az
		// 90, no declination and no heading gives (centerX+dist, centerY).
		x = centerX  + (float) (dist * Math.sin(variedAzimuth));
		y = centerY  - (float) (dist * Math.cos(variedAzimuth));
		drawSatMarker(canvas, x, y, "" + sat.getPrn(), sat.getUsedInFix(), sat.getSnr(), labelPaint);
	}

	private void computeLayout() {
		//---- ajustement du rayon pour l'integralité du cadran dans la vue
		centerX = width / 2;
		centerY = height / 2;
		bounds.set(0, 0, width, height);
		// Integer halving means width-centerX is never below centerX, so this picks the smaller
		// half-dimension.
		radius = Math.min(Math.min(centerX, centerY), Math.min(width - centerX, height - centerY));
		// Leaves two text heights of margin, since the cardinal letters sit one text size beyond
		// the dial. For example, 400x300 with 20px text gives radius 150 and dialRadius 110.
		dialRadius = radius - textPaint.getTextSize()*2f;
	}

	private void readStyleAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
            // Only indices 0 and 1 of myStyle are read here.
            TypedArray style = context.getTheme().obtainStyledAttributes(attrs, myStyle, 0, 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				fixColor = style.getColor(0, getResources().getColor(R.color.green_A700, context.getTheme()));
				noFixColor = style.getColor(1, getResources().getColor(R.color.red_A700, context.getTheme()));
			} else {
				fixColor = style.getColor(0, getResources().getColor(R.color.green_A700));
				noFixColor = style.getColor(1, getResources().getColor(R.color.red_A700));
			}
        }
	}


	/**
	 * construisle bitmap des légendes du skyview
	 * Il doit être affiché sous le graph au meme echelle. Ainsi le calage peut être différent pour chaque activité
	 * en utilisant un ImageView
	 */
	public void buildLegend() {
		// LEFT alignment is used while measuring names; it is reset to CENTER because
		// drawSatMarker centres its labels.
		labelPaint.setTextAlign(Paint.Align.LEFT);
		int nblines = 0;
		float maxWidth=0f;
		SatType[] types = SatType.values();
		for (SatType s: types) {
			if (!s.equals(SatType.GNSS)) {
				nblines += 1;
				if (!(s.getSatType() == SatType.GNSS.getSatType())) {
					maxWidth = Math.max(maxWidth, labelPaint.measureText(s.name()));
				}
			}
		}
		labelPaint.setTextAlign(Paint.Align.CENTER);
		// One legend unit equals the halo radius of a marker at SNR 20, which keeps markers at the
		// same scale as the skyview.
		float scale = satCircleRadius + snrScale * 20f / 50f;
		// Names start at 7 units, after markers centred at 2 and 5 units, plus one unit of right
		// margin.
		int sizeX = (int) Math.ceil(maxWidth + scale * 8f);
		// Rows are 3 units apart, and row ii is centred at (3ii-1) units. With n rows the last
		// centre is at 3n-1, which leaves 2 units below it.
		int sizeY = (int) ((3*nblines + 1)*scale);
		//---- création du bitmap et du canvas
		legendBitmap = Bitmap.createBitmap(sizeX, sizeY, Bitmap.Config.ARGB_8888);
		legendCanvas = new Canvas(legendBitmap);
		int ii = 0;
        for (SatType s : SatType.values()) { // construction des légendes
			if (!(s.getSatType() == SatType.GNSS.getSatType())) {
				ii += 1;
				// The colour is set again before each marker because drawSatMarker changes
				// labelPaint's colour.
				labelPaint.setColor(satTypeColors[s.getSatType()]);
				drawSatMarker(legendCanvas, scale*2f, scale*(ii*3-1), "XX", false, 20f, labelPaint);
				labelPaint.setColor(satTypeColors[s.getSatType()]);
				drawSatMarker(legendCanvas, scale*5f, scale*(ii*3-1), "XX", true, 20f, labelPaint);
				labelPaint.setColor(satTypeColors[s.getSatType()]);
				labelPaint.setTextAlign(Paint.Align.LEFT);
				legendCanvas.drawText(s.name(), scale * (7f), scale * (float) (ii * 3 - 1) - (labelPaint.descent() + labelPaint.ascent()) / 2f, labelPaint);
				labelPaint.setTextAlign(Paint.Align.CENTER);
			}
		}
	}

	/**
	 * Returns null until buildLegend has run, which happens on the first layout pass.
	 */
	public Bitmap getLegend() {
		return legendBitmap;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		drawCompass(canvas);
		// The list can be null after a restore if the Bundle held no list under that key.
		if (satInfoList != null) {
			for (SatInfo sat : satInfoList) {
				drawSatellite(canvas, sat);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// These values replace the sizes from onMeasure with the actual bounds, and the legend
		// bitmap is rebuilt on every layout pass.
		width = right - left;
		height = bottom- top;
		computeLayout();
		buildLegend();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// The keys must match onSaveInstanceState, and the parent state is unwrapped before
			// the fields are restored.
			super.onRestoreInstanceState(bundle.getParcelable("SuperClass"));
			azimuth = bundle.getFloat("azimut", 0.f);
			declination = bundle.getFloat("declination", 0.f);
			satInfoList = (ArrayList<SatInfo>) bundle.getSerializable("satelliteArrayList");
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("SuperClass", super.onSaveInstanceState());
		bundle.putFloat("azimut", azimuth);
		bundle.putFloat("declination", declination);
		bundle.putSerializable("satelliteArrayList", satInfoList);
		return bundle;
	}


	/**
	 * passage en paramètre la valeur de l'azimuth
     * @param azimuth en radian
     */
	public void setAzimut(Float azimuth) {
		this.azimuth = azimuth;
		invalidate();
	}

	/**
	 * Declination is in degrees, since drawCompass and drawSatellite subtract it from degree
	 * values.
	 */
	public void setDeclination(Float declination) {
		this.declination = declination;
		invalidate();
	}

	public void setSatelittes(Iterable<GpsSatellite> iterable) {
		// Refills the existing list in place, so the previous contents are lost even when the
		// iterable is null.
		satInfoList.clear();
		if (iterable != null) {
			for (GpsSatellite satellite: iterable) {
				satInfoList.add(new SatInfo(satellite));
			}
		}
		invalidate();
	}

	/**
	 * The view keeps its own copy of the list, so the clearing setters leave the caller's list
	 * alone. A null argument leaves the view with no satellites.
	 */
	public void setSatelittes(final ArrayList<SatInfo> satelliteArrayList) {
		// Replaces the list reference rather than clearing it.
		satInfoList = satelliteArrayList == null ? new ArrayList<SatInfo>() : new ArrayList<SatInfo>(satelliteArrayList);
		invalidate();
	}


	/**
	 * Passage d'une liste de SatInfo construit à partir de la class GnssSatellite de Bluegnss
	 * @param iterable
	 */
	public void setSatelittes2(Iterable<GnssSatellite> iterable) {
		// Works like the GpsSatellite overload, building each SatInfo from a GnssSatellite.
		satInfoList.clear();
		if (iterable != null) {
			for (GnssSatellite g: iterable) {
				satInfoList.add(new SatInfo(g));
			}
		}
		invalidate();
	}

	/**
	 * Passage d'une liste de SatInfo construit à partir de la class GnssSVA de Nordicsemi
	 * @param iterable
	 */
	public void setSatelittes3(Iterable<GnssSVA> iterable) {
		// Works like the other overloads, building each SatInfo from a GnssSVA entry.
		satInfoList.clear();
		if (iterable != null) {
			for (GnssSVA g: iterable) {
				satInfoList.add(new SatInfo(g));
			}
		}
		invalidate();
	}

}
