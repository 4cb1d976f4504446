/*
 * Sets up a guardian rank icon from a rank definition and the shared rank constants. The populate
 * method compares level with baselineLevel to choose one of four background images from the
 * constants. For levels above the baseline it also tints the overlay view with a dark shadow
 * color. It then loads the rank's foreground and overlay images, and shows or hides the shield
 * plate. Any image path that is null leaves that view showing whatever it already had.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.graphics.Color
import android.view.View

import com.valdelor.bungiemobile.databinding.GuardianRankIconBinding
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankDefinition

abstract class GuardianRankIconUtility {
    companion object {
        fun populate(
            binding: GuardianRankIconBinding,
            definition: BnetDestinyGuardianRankDefinition,
            constantsDefinition: BnetDestinyGuardianRankConstantsDefinition,
            showShield: Boolean,
            baselineLevel: Int,
            level: Int,
        ) {
            // This fully opaque color tints the overlay only for levels above the baseline.
            val shadowColor = Color.argb(255, 28, 28, 50);
            
            // With baselineLevel 5, level 3 gets the empty bordered background, 5 the blue
            // gradient, 6 the medium-alpha fill, and 7 or more the low-alpha fill.
            if(level < baselineLevel) {
                // empty bordered
                binding.guardianRankOverlay.clearColorFilter();
                // When the constants have no icon backgrounds or no path for this case, the
                // background view keeps its current image.
                constantsDefinition.iconBackgrounds?.let { iconBackgrounds ->
                    iconBackgrounds.backgroundEmptyBorderedImagePath?.let { imagePath ->
                        binding.guardianRankBackground.loadImage(
                            imagePath
                        )
                    }
                }
            } else if (level == baselineLevel) {
                // blue gradient bordered
                binding.guardianRankOverlay.clearColorFilter()
                constantsDefinition.iconBackgrounds?.let { iconBackgrounds ->
                    iconBackgrounds.backgroundFilledBlueGradientBorderedImagePath?.let { imagePath ->
                        binding.guardianRankBackground.loadImage(
                            imagePath
                        )
                    }
                }
            } else if (level == baselineLevel + 1) {
                // bordered blue background, medium opacity
                binding.guardianRankOverlay.setColorFilter(shadowColor)
                constantsDefinition.iconBackgrounds?.let { iconBackgrounds ->
                    iconBackgrounds.backgroundFilledBlueMediumAlphaImagePath?.let { imagePath ->
                        binding.guardianRankBackground.loadImage(
                            imagePath
                        )
                    }
                }
            }
            else {
                // bordered blue background, low opacity
                binding.guardianRankOverlay.setColorFilter(shadowColor)
                constantsDefinition.iconBackgrounds?.let { iconBackgrounds ->
                    iconBackgrounds.backgroundFilledBlueLowAlphaImagePath?.let { imagePath ->
                        binding.guardianRankBackground.loadImage(
                            imagePath
                        )
                    }
                }
            }
            
            // The overlay's color filter was set or cleared above, before its image is loaded
            // here.
            definition.foregroundImagePath?.let { imagePath ->
                binding.guardianRankForeground.loadImage(imagePath)
            }
            definition.overlayImagePath?.let { imagePath ->
                binding.guardianRankOverlay.loadImage(imagePath)
            }
            
            // The shield is set to GONE when not requested, so it takes no space in the layout.
            if (showShield) {
                val shieldImagePath =
                    constantsDefinition.iconBackgrounds?.backgroundPlateBlackAlphaImagePath
                binding.guardianRankShield.loadImage(shieldImagePath);
                binding.guardianRankShield.visibility = View.VISIBLE;
            } else {
                binding.guardianRankShield.visibility = View.GONE;
            }
        }
    }
}
