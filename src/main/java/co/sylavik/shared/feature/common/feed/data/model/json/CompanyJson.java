/*
 * Maps company JSON with an id and a name to a CompanyModel returned as a PageHeader, with no null
 * handling of its own.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import co.sylavik.shared.domain.DomainValidationException;

import app.discussion.model.CompanyModel;
import app.discussion.model.PageHeader;

public class CompanyJson {

    public String id;
    public String name;

    public PageHeader mapToDomain() throws DomainValidationException {
        return new CompanyModel(id, name);
    }
}
