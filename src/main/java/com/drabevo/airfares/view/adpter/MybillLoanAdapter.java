/*
 * Fills each item_mybill_price row from one QueryMyCredit.LoanList entry: bindLoan writes the loan
 * date, the loan amount, the remaining principal and the remaining interest.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.model.QueryMyCredit;

import java.util.List;

public class MybillLoanAdapter extends BaseQuickAdapter<QueryMyCredit.LoanList, BaseViewHolder> {

    public MybillLoanAdapter(List<QueryMyCredit.LoanList> data) {
        super(R.layout.item_mybill_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMyCredit.LoanList item) {
        bindLoan(helper, item);
    }

    protected void bindLoan(BaseViewHolder helper, QueryMyCredit.LoanList item) {
        // Each numeric field is turned into text with String.valueOf, so setText receives a string
        // and not a number. The calls write separate views, so their order does not matter.
        helper
                .setText(R.id.tv_remainint, String.valueOf(item.remainInt))
                .setText(R.id.tv_loantime, item.loanDate)
                .setText(R.id.tv_remainPrinc, String.valueOf(item.remainPrinc))
                .setText(R.id.tv_loanAmt, String.valueOf(item.loanAmt))
        ;
    }

}
