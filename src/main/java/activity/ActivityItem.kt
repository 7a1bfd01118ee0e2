package activity

/** A promotional item (ad or gift offer) that the publications hub may place among its banners. */
interface ActivityItem
