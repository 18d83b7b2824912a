package app.support2

/** The history entries' mapper (mapping.PostMapper), under the name the compiled player screen calls. */
typealias HistoryItemMapper = mapping.PostMapper
