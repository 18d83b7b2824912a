package source

/** The settings a SourceSession is opened with. */
class SourceConfig
