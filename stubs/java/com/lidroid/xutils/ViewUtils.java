/*
 * Stand-in for xUtils 2.x's ViewUtils (not served by any registry): fills @ViewInject fields with
 * the views of their ids and sets @OnClick methods as those views' click listeners.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		// Only @ViewInject and @OnClick are read, whereas xUtils also lets @ContentView on the
		// class set the layout, so setContentView must run before this call.
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(final Object handler, View root) {
		for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject vi = f.getAnnotation(ViewInject.class);
				if (vi != null) {
					try {
						f.setAccessible(true);
						f.set(handler, root.findViewById(vi.value()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			for (final Method m : c.getDeclaredMethods()) {
				OnClick oc = m.getAnnotation(OnClick.class);
				if (oc == null) {
					continue;
				}
				m.setAccessible(true);
				for (int id : oc.value()) {
					View v = root.findViewById(id);
					if (v != null) {
						v.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								try {
									m.invoke(handler, view);
								} catch (Exception e) {
									throw new IllegalStateException(e);
								}
							}
						});
					}
				}
			}
		}
	}
}
