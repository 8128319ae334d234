/*
 * Fills lookup tables with injection metadata listed ahead of time: which fields carry which
 * annotation in which class, which classes hold injection points, and which type names may be
 * bound. Each method writes into the collection it is given and returns nothing. Field names are
 * kept in a two-level map, keyed first by annotation type name and then by owning class name.
 * Methods and constructors get no entries.
 */
import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnnotationDatabaseImpl extends AnnotationDatabase {
	@Override
	public void fillAnnotationClassesAndFieldsNames(HashMap<String, Map<String, Set<String>>> mAnnotationsMap) {
		Map<String, Set<String>> classMap;
		Set<String> annotationNameSet;

		// Get-or-create keeps any classes already stored under this annotation key instead of
		// replacing the whole inner map.
		classMap = mAnnotationsMap.get("com.google.inject.Inject");
		if (null == classMap) {
			classMap = new HashMap<String, Set<String>>();
			mAnnotationsMap.put("com.google.inject.Inject", classMap);
		}

		// Each class gets a fresh set. Reusing one set would make every class share, and so list,
		// every field name.
		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("prefs");
		// put replaces any set already stored for this class name rather than merging with it.
		classMap.put("com.mideria.obdiiscannerassistant.io.ObdGatewayService1", annotationNameSet);

		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("powerManager");
		annotationNameSet.add("prefs1");
		annotationNameSet.add("sensorManager");
		annotationNameSet.add("prefs");
		classMap.put("com.mideria.obdiiscannerassistant.activities.MainTroubleActivity", annotationNameSet);

		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("prefs");
		classMap.put("com.mideria.obdiiscannerassistant.io.ObdGatewayService2", annotationNameSet);

		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("notificationManager");
		classMap.put("com.mideria.obdiiscannerassistant.io.AbstractGatewayService", annotationNameSet);

		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("prefs");
		classMap.put("com.mideria.obdiiscannerassistant.activities.TroubleCodesActivity", annotationNameSet);

		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("powerManager");
		annotationNameSet.add("sensorManager");
		annotationNameSet.add("prefs");
		classMap.put("com.mideria.obdiiscannerassistant.activities.MainRuntimeActivity", annotationNameSet);

		// classMap is reassigned here, so every later put goes under the view-injection annotation
		// and not the Inject one.
		classMap = mAnnotationsMap.get("roboguice.inject.InjectView");
		if (null == classMap) {
			classMap = new HashMap<String, Set<String>>();
			mAnnotationsMap.put("roboguice.inject.InjectView", classMap);
		}

		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("vv");
		annotationNameSet.add("btStatusTextView");
		annotationNameSet.add("compass");
		annotationNameSet.add("obdStatusTextView");
		annotationNameSet.add("gpsStatusTextView");
		annotationNameSet.add("tl");
		// These two classes get the same six names, but each holds its own set, so changing one
		// leaves the other alone.
		classMap.put("com.mideria.obdiiscannerassistant.activities.MainTroubleActivity", annotationNameSet);

		annotationNameSet = new HashSet<String>();
		annotationNameSet.add("vv");
		annotationNameSet.add("btStatusTextView");
		annotationNameSet.add("compass");
		annotationNameSet.add("obdStatusTextView");
		annotationNameSet.add("gpsStatusTextView");
		annotationNameSet.add("tl");
		classMap.put("com.mideria.obdiiscannerassistant.activities.MainRuntimeActivity", annotationNameSet);

	}

	/**
	 * No method-level annotations are recorded, so the given map is left as it was.
	 */
	@Override
	public void fillAnnotationClassesAndMethods(HashMap<String, Map<String, Set<String>>> mAnnotationsMap) {

	}

	@Override
	public void fillClassesContainingInjectionPointSet(HashSet<String> mClassesContainingInjectionPointsSet){
		// HashSet ignores repeats, so calling this twice leaves six entries.
		mClassesContainingInjectionPointsSet.add("com.mideria.obdiiscannerassistant.io.ObdGatewayService1");
		mClassesContainingInjectionPointsSet.add("com.mideria.obdiiscannerassistant.activities.MainTroubleActivity");
		mClassesContainingInjectionPointsSet.add("com.mideria.obdiiscannerassistant.io.ObdGatewayService2");
		mClassesContainingInjectionPointsSet.add("com.mideria.obdiiscannerassistant.io.AbstractGatewayService");
		mClassesContainingInjectionPointsSet.add("com.mideria.obdiiscannerassistant.activities.TroubleCodesActivity");
		mClassesContainingInjectionPointsSet.add("com.mideria.obdiiscannerassistant.activities.MainRuntimeActivity");
	}

	@Override
	public void fillBindableClasses(HashSet<String> mInjectedClasses) {
		// Plain type names go in; nothing here checks that the classes load.
		mInjectedClasses.add("android.hardware.SensorManager");
		mInjectedClasses.add("android.os.PowerManager");
		mInjectedClasses.add("android.widget.LinearLayout");
		mInjectedClasses.add("android.widget.TextView");
		mInjectedClasses.add("android.content.SharedPreferences");
		mInjectedClasses.add("android.app.NotificationManager");
		mInjectedClasses.add("android.widget.TableLayout");

		// The fragment manager names are added only when the FragmentUtil flags report them, and
		// both may be added.
		if (roboguice.fragment.FragmentUtil.hasNative){
		    mInjectedClasses.add("android.app.FragmentManager");
		}
		if (roboguice.fragment.FragmentUtil.hasSupport){
		    mInjectedClasses.add("android.support.v4.app.FragmentManager");
		}
	}

	/**
	 * No constructor-level annotations are recorded, so the map is unchanged.
	 */
	@Override
	public void fillAnnotationClassesAndConstructors(
			HashMap<String, Map<String, Set<String>>> mAnnotationsMap) {

	}
}
