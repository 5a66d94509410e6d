/* Stand-in for the Xiaomi ad mediation SDK, which no package registry serves: it shows plain placeholders, no real ads. */
package com.xiaomi.ad.mediation;

public class MMAdError {
}
