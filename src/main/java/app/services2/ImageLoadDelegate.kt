package app.services2

/**
 * The image-load delegate App hands the image module (com.bumptech.glide.d_2.a_5, with the
 * Application in d_2.b). Nothing reads a member of it yet.
 */
class ImageLoadDelegate
