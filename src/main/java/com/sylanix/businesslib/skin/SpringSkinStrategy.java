/*
 * Spring Festival skin; it overrides nothing, so every resource comes from DefaultStrategy.
 */
package com.sylanix.businesslib.skin;

public class SpringSkinStrategy extends DefaultStrategy implements SkinStrategy {

}
