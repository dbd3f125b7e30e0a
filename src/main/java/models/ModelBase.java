package models;

import app.contentpage.AutoValueBase;

/**
 * Base of the value models that are read from paged content as plain model objects.
 */
public abstract class ModelBase extends AutoValueBase {
}
