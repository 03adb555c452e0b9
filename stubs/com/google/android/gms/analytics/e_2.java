// Stand-in for Google Analytics' event builder under the names the app calls: b category, a action,
// c label, a() the hit.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 {
  private final Map<String, String> hit = new LinkedHashMap<>();

  public e_2 b(String category) {
    hit.put("category", category);
    return this;
  }

  public e_2 a(String action) {
    hit.put("action", action);
    return this;
  }

  public e_2 c(String label) {
    hit.put("label", label);
    return this;
  }

  public Map<String, String> a() {
    return new LinkedHashMap<>(hit);
  }
}
