package com.valdelor.bungiemobile.experiences.explore.pagerparallax;

/**
 * Source of parallax offsets; HeroItem registers its image view here on each bind.
 */
public interface ParallaxProvider {
    void setParallaxListener(ParallaxListener listener);
}
