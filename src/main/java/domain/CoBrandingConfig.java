package domain;

import java.util.List;

/** The co-branding banner: background colors (and gradient angle), text color, logo and text. */
public final class CoBrandingConfig {

    /** Background colors; null when the configuration has none. */
    public final List<String> colors;
    /** The gradient angle; null when the background is not a gradient. */
    public final Integer colorAngle;
    public final String textColor;
    public final String logoSvg;
    public final String bannerText;

    public CoBrandingConfig(List<String> colors, Integer colorAngle, String textColor, String logoSvg, String bannerText) {
        this.colors = colors;
        this.colorAngle = colorAngle;
        this.textColor = textColor;
        this.logoSvg = logoSvg;
        this.bannerText = bannerText;
    }
}
