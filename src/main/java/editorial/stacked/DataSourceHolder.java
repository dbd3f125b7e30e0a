/*
 * Wraps one EditorialStackedButtonsDataSource reference, fixed at construction and not
 * null-checked.
 */
package editorial.stacked;

public final class DataSourceHolder {
    public final EditorialStackedButtonsDataSource dataSource;

    public DataSourceHolder(EditorialStackedButtonsDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
