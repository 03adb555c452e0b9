// Stand-in for Google Analytics' hit builders: EventBuilder collects an event's category, action
// and label, and build() gives the hit.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
  public static class EventBuilder {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public EventBuilder setCategory(String category) {
      hit.put("category", category);
      return this;
    }

    public EventBuilder setAction(String action) {
      hit.put("action", action);
      return this;
    }

    public EventBuilder setLabel(String label) {
      hit.put("label", label);
      return this;
    }

    public Map<String, String> build() {
      return new LinkedHashMap<>(hit);
    }
  }
}
