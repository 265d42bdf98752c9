/*
 * Holds optional targeting values: age and gender stay null until set, and the extras map starts
 * empty.
 */
package com.garleno.sdk.callback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TargetingInfo {

    private final Map<String, String> extras = new HashMap<>();
    private Integer age;
    private TargetingInfo.Gender gender;

    public Integer getAge() {
        return this.age;
    }

    public Map<String, String> getExtras() {
        // Returns null rather than an empty map when no extras exist, and otherwise a read-only
        // view of the live map.
        return !this.extras.isEmpty() ? Collections.unmodifiableMap(this.extras) : null;
    }

    public TargetingInfo.Gender getGender() {
        return this.gender;
    }

    public enum Gender {
        Male,
        Female
    }
}
