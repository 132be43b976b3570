/*
 * FileProvider subclass with no added behavior, declared under its own class name.
 */
package com.galnobex.advapi;

import androidx.core.content.FileProvider;

public class SSFileProvider extends FileProvider {

}
