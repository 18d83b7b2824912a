package ki

import extractor.input.ExtractorInput

/**
 * Input of a file saver: where the file to save is read from.
 */
interface SaveRequest : ExtractorInput {

    /** Path of the file to save; empty when the source has none. */
    fun sourcePath(): String
}
