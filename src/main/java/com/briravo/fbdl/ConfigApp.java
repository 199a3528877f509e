/*
 * Empty class that declares no members, fields or configuration values.
 */
package com.briravo.fbdl;

public class ConfigApp {
}
