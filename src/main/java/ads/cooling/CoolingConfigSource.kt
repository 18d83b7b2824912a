package ads.cooling

/** A holder of a config value the ad code reads (app/config6/ConfigHolder: the ad platform). */
interface CoolingConfigSource
