package com.evsanor.dravino.android.publications.model

/** The kind of a hub section, as named in the hub configuration. */
enum class Type {
    All,
    DalraVanBanner,
    Recommended,
    HotSpot,
    CommonFilterButtons,
    Categories,
    CategoryButtons,
    MyPublications,
    MyDownloaded,
    LinkedServices,
    TopMagazines,
    TopNewspapers,
    RecentlyRead,
    LatestIssues,
    Books,
    Publications
}
