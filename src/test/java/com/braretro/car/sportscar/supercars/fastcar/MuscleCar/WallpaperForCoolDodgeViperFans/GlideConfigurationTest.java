/*
 * Checks the app's Glide setup: the manifest registers exactly one GlideModule, and its
 * applyOptions switches a fresh GlideBuilder to prefer ARGB_8888 decoding.
 */
package com.braretro.car.sportscar.supercars.fastcar.MuscleCar.WallpaperForCoolDodgeViperFans;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {
	@Test
	public void manifestModuleMakesTheBuilderPreferArgb8888() {
		Context context = RuntimeEnvironment.getApplication();
		List<GlideModule> modules = new ManifestParser(context).parse();
		// ManifestParser reads GlideModule entries from the manifest meta-data; more or fewer than
		// one fails here.
		assertEquals(1, modules.size());
		GlideBuilder builder = new GlideBuilder(context);
		modules.get(0).applyOptions(context, builder);
		// decodeFormat is read by reflection from the builder, after applyOptions has set it.
		assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(builder, "decodeFormat"));
	}
}
