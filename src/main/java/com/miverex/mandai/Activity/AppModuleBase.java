package com.miverex.mandai.Activity;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty subclass that only names the AppGlideModule base for use inside this package.
 */
public class AppModuleBase extends AppGlideModule {
}
